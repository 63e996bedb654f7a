/*
 * Renders one comment as a list row and forwards its actions to the owning CommentActivity. The
 * constructor inflates the layout and caches the child views once. setComment then binds a comment
 * and calls update, which sizes the avatar for a reply or a top-level comment, loads the author or
 * staff photo, and fills in the name, relative date and text. It also wires or hides the action
 * buttons. Like, reply, the more button and long press all route back to the fragment, which
 * changes the status and reloads the list.
 */
package com.ralmelor.bc.ui.social;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderListener;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.widgets.RoundedImageView;

public class CommentCell extends LinearLayout {
    private Comment comment;
    private RoundedImageView photo;
    private TextView name;
    private TextView date;
    private TextView commentText;
    private LikeCommentButton likeCommentButton;
    private Button replyButton;
    private Button moreButton;

    private ImageView notApprovalImage;

    /**
     * When false, update hides the like button, leaves reply and more invisible but still holding
     * space, and installs no listeners.
     */
    private boolean showActions = true;

    /**
     * Callback target for every action, set once in the constructor.
     */
    CommentActivity commentActivity;

    public CommentCell(Context context, CommentActivity commentActivity) {
        super(context);
        this.commentActivity = commentActivity;
        init();
    }

    /**
     * Each bind replaces the comment and re-runs update, so a reused cell shows the new data.
     */
    public void setComment(Comment comment, boolean showActions) {
        this.comment = comment;
        this.showActions = showActions;
        update();
    }

    public void init() {
        inflate(getContext(), R.layout.comment_cell_layout, this);
        photo = this.findViewById(R.id.photo);
        name = this.findViewById(R.id.username);
        date = this.findViewById(R.id.date);
        commentText = this.findViewById(R.id.comment);
        likeCommentButton = this.findViewById(R.id.likeButton);
        replyButton = this.findViewById(R.id.replyButton);
        moreButton = this.findViewById(R.id.moreButton);
        notApprovalImage = this.findViewById(R.id.photoApprovalImage);
    }

    public void update() {
        if(comment == null) {return;}
        // A comment with a parent is a reply: it shows the indent margin and a 30 dp avatar,
        // against 40 dp for a top-level comment. The corner radius is half the size, which makes
        // the avatar round.
        if(comment.getParent() != null) {
            int size = BCUtils.dpToPixel(30);
            findViewById(R.id.cellMargin).setVisibility(View.VISIBLE);
            photo.setCornerRadius(size / 2f);
            photo.getLayoutParams().width = size;
            photo.getLayoutParams().height = size;
        } else {
            int size = BCUtils.dpToPixel(40);
            findViewById(R.id.cellMargin).setVisibility(View.GONE);
            photo.setCornerRadius(size / 2f);
            photo.getLayoutParams().width = size;
            photo.getLayoutParams().height = size;
        }
        String userPhotoURL = BCUser.getPhotoUrl(this.comment.getBy(), false);
        String checkPhotoUrl = userPhotoURL;
        // A positive staff id switches to the staff member's photo; a null or zero staff id keeps
        // the author's photo.
        if((comment.getStaff() != null && comment.getStaff() > 0)) {
            checkPhotoUrl = BCUser.getStaffPhotoUrl(comment.getStaff(), true);
        }

        // The listener posts its result onto the photo view, so the bitmap or the placeholder is
        // applied on the UI thread.
        BCApplication.getImageLoader().DisplayImage(checkPhotoUrl, new ImageLoaderViewHolder(this.photo, true, new ImageLoaderListener() {
            @Override
            public void onSuccess(final ImageLoaderViewHolder holder) {
                photo.post(() -> photo.setImageBitmap(holder.bmp));
            }

            @Override
            public void onError(ImageLoaderViewHolder holder) {
                photo.post(() -> photo.setImageResource(R.drawable.no_photo));
            }
        }));
        String nameS = BCStatus.getPostedBy(comment.getBy());
        // The staff name replaces the author's only when the staff id is positive and a name is
        // found.
        if((comment.getStaff() != null && comment.getStaff() > 0)) {
            String staffName = BCStatus.getStaffName(comment.getStaff());
            if(staffName != null) {
                nameS = staffName;
            }
        }
        name.setText(nameS);
        date.setText(BCDateUtils.timeAgoSince(comment.getDate()));
        commentText.setText(comment.getText());
        // Listeners are set again on every bind and read the comment field when fired, so they act
        // on the cell's current comment.
        if(showActions) {
            likeCommentButton.update(comment);
            likeCommentButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLike();
                }
            });
            replyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReply();
                }
            });
            moreButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMore();
                }
            });
            findViewById(R.id.commentCellLayout).setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    commentActivity.onLongPress(comment, CommentCell.this);
                    return true;
                }
            });
        } else {
            likeCommentButton.setVisibility(GONE);
            replyButton.setVisibility(INVISIBLE);
            moreButton.setVisibility(INVISIBLE);
        }
        notApprovalImage.setVisibility(comment.getNa() ? VISIBLE : GONE);
    }

    /**
     * Updates the like button first, then reports the comment's like state to the fragment, which
     * adds or removes the like on the status.
     */
    public void onLike() {
        if(comment == null) {return;}
        this.likeCommentButton.onTap();
        commentActivity.onLike(comment.getId(), comment.isLikedByYou());
    }

    /**
     * Replies always attach to the thread root: for a reply whose parent is P, P becomes the
     * parent, and for a top-level comment C, C itself does. The addressee is the tapped comment's
     * author, and the tapped comment is the row to scroll to.
     */
    public void onReply() {
        if(comment == null) {return;}
        if(this.comment.getParent() != null) {
            this.commentActivity.onReply(this.comment.getParent(), this.comment.getBy(), this.comment.getId());
        } else {
            this.commentActivity.onReply(this.comment.getId(), this.comment.getBy(), this.comment.getId());
        }
    }

    /**
     * Opens the same popup menu as a long press.
     */
    public void onMore() {
        if(comment == null) {return;}
        commentActivity.onLongPress(comment, this);
    }

    public Comment getComment() {
        return comment;
    }
}
