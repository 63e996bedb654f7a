/*
 * Shows one status's comments in a bottom sheet that fills the screen below a 100 dp top margin,
 * with a compose bar for adding, editing and replying. The status comes from the fragment
 * arguments. reloadData re-parses its comment data into the list after each local change, and also
 * when a refreshStatus local broadcast carries the same status id. CommentCell rows call back into
 * onReply, onLike and onLongPress, whose menu leads on to onEdit and onDelete. The changing
 * handlers mutate the status, queue it for sending on a background thread through the active kid's
 * local info, and reload the list. The compose bar's mode lives in currentCommentId,
 * currentParentId and replyTo, which raz resets.
 */
package com.ralmelor.bc.ui.social;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.CommentAdapter;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.widgets.BottomSheetListener;
import com.ralmelor.widgets.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BottomSheetDialogFragment {

    /**
     * Status whose comments are shown. It is read from the arguments in onCreateView and replaced
     * when a matching refreshStatus broadcast arrives, and every edit action mutates this object
     * directly.
     */
    private BCStatus status;
    private BCUser user;
    /**
     * Host callback, set only when the attached context implements BottomSheetListener; otherwise
     * it stays null and dismissal notifies no one.
     */
    private BottomSheetListener listener;

    private ListView listView;
    private TextView noCommentTextView;
    private EditText editText;
    private View replyToView;
    private TextView replyToText;

    private RoundedImageView photo;
    private Button closeButton;
    private ImageButton sendButton;
    private ImageButton replyToButton;
    private CommentAdapter adapter;

    /**
     * Comments currently bound to the adapter, re-parsed from status.comments on each reload; null
     * after a reload with a null status.
     */
    private List<Comment> comments;

    /**
     * Diagnostic trail of lifecycle and action events, joined with newlines and sent to the server
     * when onSend fails; onViewCreated replaces it with a fresh list.
     */
    public List<String> listLogs = new ArrayList<>();

    /**
     * Non-null only while editing an existing comment, in which case onSend edits that comment
     * instead of adding one.
     */
    private String currentCommentId;
    /**
     * Id of the thread root being replied to; non-null switches the footer to reply mode and
     * becomes the new comment's parent.
     */
    private String currentParentId;
    /**
     * User id the reply is addressed to; 0 means none, and onSend then addresses the status
     * poster.
     */
    private long replyTo;

    /**
     * Stores the status in the argument bundle so it is restored with the fragment and read back
     * in onCreateView; the status must be Serializable.
     */
    public static CommentActivity newInstance(BCStatus status) {
        CommentActivity fragment = new CommentActivity();
        Bundle args = new Bundle();
        args.putSerializable("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so refreshes apply only while the sheet is
        // started.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(commentListener, new IntentFilter("refreshStatus"));
        if(this.getDialog() != null && this.getDialog().getWindow() != null) {
            // Makes the window resize rather than pan when the soft keyboard opens.
            this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(commentListener);
    }

    private BroadcastReceiver commentListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent abc) {
            listLogs.add("onReceive");
            // Only a status with the same id as the one shown replaces it; a missing extra or a
            // different status is logged and ignored.
            BCStatus newStatus = (BCStatus) abc.getSerializableExtra("status");
            listLogs.add(newStatus == null ? "New Status NULL" : "New Status: " + newStatus.statusId);
            if(newStatus != null) {
                if(status != null && newStatus.statusId == status.statusId) {
                    status = newStatus;
                    reloadData(false);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getArguments() != null) {
            status = (BCStatus) getArguments().getSerializable("status");
        }
        return inflater.inflate(R.layout.comments_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        user = BCUser.getActiveUser();

        listLogs = new ArrayList<>();
        listLogs.add("onViewCreated");
        listLogs.add("user: " + user.userId);
        listLogs.add(status == null ? "Status NULL" : "Status: " + status.statusId);

        // Parsed here as well because initAdapter runs before reloadData and needs a list; a null
        // status gives an empty list.
        comments = status == null ? new ArrayList<>() : CommentUtils.parseComments(status.comments);
        // Sheet height is the display height minus a 100 dp top margin. The peek height is the
        // full display height, so the sheet opens completely shown, and dragging is turned off so
        // it cannot be pulled down.
        int topMarginPX = BCUtils.dpToPixel(100);
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View)view.getParent());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        final View bottomSheet = (View)view.getParent();
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = height - topMarginPX;
        bottomSheet.setLayoutParams(layoutParams);
        bottomSheetBehavior.setPeekHeight(height);
        bottomSheetBehavior.setDraggable(false);

        final View rootView = view.getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getHeight();
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - topMarginPX - r.bottom;

                // Example: with screenHeight 2000, topMarginPX 300 and r.bottom 1200, keypadHeight
                // is 500, above the 300 threshold, so the sheet shrinks to 1200 - 150 = 1050. With
                // r.bottom 1700, keypadHeight is 0 and the sheet returns to 1700.
                if (keypadHeight > screenHeight * 0.15) {
                    // keyboard is opened
                    final ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                    params.height = r.bottom - topMarginPX/2;
                    bottomSheet.requestLayout();
                } else {
                    // keyboard is closed
                    final ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                    params.height = screenHeight - topMarginPX;
                    bottomSheet.requestLayout();
                }
            }
        });

        // Order matters here. setViews must come first because every later step uses its views,
        // and initAdapter must precede reloadData, which calls adapter.setComments. raz needs the
        // footer views to reset the compose bar.
        setViews();
        setListener();
        initView();
        initAdapter();
        reloadData(false);
        raz();
        // With no comments yet, the field is focused and the keyboard raised automatically.
        // Posting waits until the view is laid out, and the keyboard is requested 100 ms after
        // focus.
        if(comments == null || comments.size() == 0) {
            editText.post(() -> {
                editText.requestFocus();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    showKeyboard(editText);
                }, 100);
            });
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if(listener != null) {
            listener.onBottomSheetDismissed();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BottomSheetListener) {
            listener = (BottomSheetListener) context;
        }
    }

    /**
     * Re-parses the comments from the current status on every call, shows either the empty-state
     * text or the list, and hands the new list, possibly null, to the adapter. With scrollToEnd
     * true the last adapter row is selected; for example, a count of 5 selects position 4.
     */
    private void reloadData(boolean scrollToEnd) {
        listLogs.add("reloadData");
        listLogs.add(status == null ? "Status NULL" : "Status: " + status.statusId);
        comments = status == null ? null : CommentUtils.parseComments(status.comments);
        if(comments == null || comments.size() == 0) {
            noCommentTextView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noCommentTextView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        adapter.setComments(comments);
        if(scrollToEnd) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    private void initAdapter() {
        // Receives this fragment along with the initial list; reloadData later replaces the list
        // through setComments.
        adapter = new CommentAdapter(getContext(), this, comments);
        listView.setAdapter(adapter);
        registerForContextMenu(listView);
    }

    private void initView() {
        // A current staff member's photo takes precedence over the user's own; with no URL at all
        // the placeholder image is shown.
        String url = user.getPhotoUrl(true);
        if(user.getCurrentStaff() != null) {
            url = user.getCurrentStaff().getPhotoUrl(true);
        }
        if(url != null) {
            BCApplication.getImageLoader().DisplayImage(url, new ImageLoaderViewHolder(photo));
        } else {
            photo.setImageResource(R.drawable.no_photo);
        }
    }

    private void setViews() {
        // Views are looked up on the dialog, so this must run once the dialog exists, as it does
        // from onViewCreated.
        Dialog dialog = getDialog();
        photo = dialog.findViewById(R.id.photo);
        closeButton = dialog.findViewById(R.id.closeButton);
        editText = dialog.findViewById(R.id.editText);
        sendButton = dialog.findViewById(R.id.sendButton);
        listView = dialog.findViewById(R.id.commentsListView);
        noCommentTextView = dialog.findViewById(R.id.noCommentsYetTextView);
        replyToView = dialog.findViewById(R.id.replyToLayout);
        replyToText = dialog.findViewById(R.id.replyToText);
        replyToButton = dialog.findViewById(R.id.replyToButton);
    }

    private void setListener() {
        closeButton.setOnClickListener(view -> dismiss());

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Do Nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button shows only while the field holds text; INVISIBLE keeps its
                // space, so the row does not shift.
                if(s.length() > 0) {
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    sendButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //Do Nothing
            }
        });

        sendButton.setOnClickListener(view -> onSend());
        // The reply bar's button cancels reply mode by resetting the whole compose state.
        replyToButton.setOnClickListener(view -> raz());
    }

    /**
     * Sends the trimmed field text; input that is empty or only whitespace does nothing.
     */
    public void onSend() {
        listLogs.add("onSend");
        listLogs.add(status == null ? "Status NULL" : "Status: " + status.statusId);
        try {
            String text = editText.getText().toString().trim();
            if(text.length() > 0) {
                // currentCommentId decides between add and edit. A new comment hangs under
                // currentParentId and is addressed to replyTo, or to the status poster when
                // replyTo is 0.
                if(currentCommentId == null) {
                    status.addComment(text, currentParentId, replyTo > 0 ? replyTo : status.postedById);
                } else {
                    status.editComment(text, currentCommentId);
                }
                // Queueing the changed status runs on a new thread, and only when an active kid
                // with local info exists; the list refreshes right away without waiting for it.
                if (BCKid.getActiveKid()!=null && BCKid.getActiveKid().getLocalInfo()!=null) {
                    new Thread (new Runnable () { public void run () {
                        BCKid.getActiveKid().getLocalInfo().addEntryToSend(status, 0, 0);
                    }}).start();
                }
                // Captured before raz clears replyTo. A new top-level comment (replyTo 0) scrolls
                // to the end, while a reply leaves the list where it is.
                boolean scrollToEnd = replyTo == 0;
                raz();
                reloadData(scrollToEnd);
            }
        } catch (Exception e) {
            listLogs.add(e.getMessage());
            // Report the error and the collected log to the server
            BCUtils.sendCriticalErrorMessageToServer("Comment Activity Exception: \n" + String.join("\n", listLogs));
            dismiss();
        }

    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Requests the keyboard for view and always moves editText's cursor to the end of its text, so
     * an edit starts after the existing words.
     */
    public void showKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        editText.setSelection(editText.getText().length());
    }

    /**
     * Resets the compose bar to a new top-level comment: clears text, focus and keyboard, leaves
     * edit and reply mode, and refreshes the footer. Runs at startup, after each send, and from
     * the reply bar's cancel button.
     */
    public void raz() {
        editText.setText("");
        hideKeyboard(editText);
        editText.clearFocus();
        currentCommentId = null;
        currentParentId = null;
        replyTo = 0;
        updateFooter();
    }

    private void updateFooter() {
        // Only currentParentId selects reply mode; edit mode keeps the add-comment hint and the
        // hidden reply bar.
        if(currentParentId != null) {
            replyToView.setVisibility(View.VISIBLE);
            editText.setHint(BCUtils.getLabel(R.string.AddReply));
        } else {
            replyToView.setVisibility(View.GONE);
            editText.setHint(BCUtils.getLabel(R.string.AddComment));
        }
    }

    /**
     * parentId is the thread root chosen by the cell, replyTo the user being addressed, and
     * commentId the row to scroll to.
     */
    public void onReply(String parentId, long replyTo, String commentId) {
        currentParentId = parentId;
        this.replyTo = replyTo;
        String name = BCStatus.getPostedBy(replyTo);
        // The ReplyTo label is a format string that receives the addressed user's name.
        replyToText.setText(String.format(BCUtils.getLabel(R.string.ReplyTo), name));
        editText.requestFocus();
        showKeyboard(editText);
        updateFooter();
        scrollToRow(commentId);
    }

    /**
     * Finds the row for commentId now. After 300 ms it builds a throwaway row view from the
     * adapter and measures it unconstrained to learn its height. The target offset is the visible
     * frame bottom minus two row heights; for example, a bottom of 1200 and a 150 px row put the
     * row 900 px from the list top.
     */
    public void scrollToRow(String commentId) {
        int pos = findPosition(commentId);
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                View v = listView.getAdapter().getView(pos, null, listView);
                if (v != null) {
                    v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    int cellHeight = v.getMeasuredHeight();

                    // Get the visible display frame of the window
                    Rect listViewRect = new Rect();
                    listView.getWindowVisibleDisplayFrame(listViewRect);

                    int desiredScrollOffset = (listViewRect.bottom - cellHeight);

                    // Smooth scroll to the position with the desired offset
                    listView.smoothScrollToPositionFromTop(pos, desiredScrollOffset - cellHeight);
                }
            }
        }, 300);
    }

    /**
     * Linear search by id in the current list; returns -1 when no comment matches or the list is
     * null.
     */
    public int findPosition(String commentId) {
        for(int i = 0; this.comments != null && i < this.comments.size(); i++) {
            Comment comment = this.comments.get(i);
            if(comment.getId().equals(commentId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * isLiked is the state before the tap: true removes the user's like and false adds one. The
     * status is then queued like any other change and the list reloaded.
     */
    public void onLike(String commentId, boolean isLiked) {
        if(isLiked) {
            status.removeCommentLike(commentId);
        } else {
            status.addCommentLike(commentId);
        }
        if (BCKid.getActiveKid()!=null && BCKid.getActiveKid().getLocalInfo()!=null) {
            new Thread (new Runnable () { public void run () {
                BCKid.getActiveKid().getLocalInfo().addEntryToSend(status, 0, 0);
            }}).start();
        }
        reloadData(false);
    }

    public void onDelete(String commentId) {
        // Nothing is removed unless the confirmation listener is invoked; removal, queueing and
        // reload all run inside it.
        BCUtils.showYesNoAlert(getActivity(), BCUtils.getLabel(R.string.DeleteComment), BCUtils.getLabel(R.string.Confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                status.removeComment(commentId);
                if (BCKid.getActiveKid()!=null && BCKid.getActiveKid().getLocalInfo()!=null) {
                    new Thread (new Runnable () { public void run () {
                        BCKid.getActiveKid().getLocalInfo().addEntryToSend(status, 0, 0);
                    }}).start();
                }
                reloadData(false);
            }
        });
    }

    /**
     * Puts the composer into edit mode: the field starts with the old text, and onSend will call
     * editComment with currentCommentId.
     */
    public void onEdit(String commentId, String text) {
        currentCommentId = commentId;
        editText.setText(text);
        editText.requestFocus();
        showKeyboard(editText);
        updateFooter();
        scrollToRow(commentId);
    }

    public void onLongPress(Comment comment, CommentCell cell) {
        // The popup is anchored on the cell that was pressed.
        PopupMenu popupMenu = new PopupMenu(getDialog().getContext(), cell);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.comment_menu, menu);

        // Forcing menu icons is only available from Android 10 (API 29).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true);
        }

        MenuItem like = menu.findItem(R.id.like);
        // The like entry reads Unlike when the user already likes the comment. Edit and delete are
        // made visible only for comments whose author id equals the active user's.
        if(comment.isLikedByYou()) {
            like.setTitle(BCUtils.getLabel(R.string.Unlike));
        }
        if(comment.getBy() == BCUser.getActiveUser().userId) {
            MenuItem edit = menu.findItem(R.id.edit);
            edit.setVisible(true);
            MenuItem delete = menu.findItem(R.id.delete);
            delete.setVisible(true);
        }

        popupMenu.setOnMenuItemClickListener(item -> {
            // Each choice runs 300 ms after the click. Reply and like go through the cell so its
            // own handling runs, while edit and delete come straight back to this fragment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    switch (item.getItemId()) {
                        case R.id.reply:
                            cell.onReply();
                            break;
                        case R.id.like:
                            cell.onLike();
                            break;
                        case R.id.edit:
                            onEdit(comment.getId(), comment.getText());
                            break;
                        case R.id.delete:
                            onDelete(comment.getId());
                            break;
                    }
                }
            }, 300);
            // Returning true marks the click as handled.
            return true;
        });

        popupMenu.show();
    }

    public BCStatus getStatus() {
        return status;
    }

    /**
     * Replaces the status without reparsing; the list changes only on the next reloadData.
     */
    public void setStatus(BCStatus status) {
        this.status = status;
    }
}
