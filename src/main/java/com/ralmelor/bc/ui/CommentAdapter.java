/*
 * Supplies an AdapterView with CommentCell rows built from a list of Comment objects. The list can
 * be swapped later through setComments, which makes the widget redraw. Each row gets both the
 * plain context and the CommentActivity.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralmelor.bc.ui.social.Comment;
import com.ralmelor.bc.ui.social.CommentActivity;
import com.ralmelor.bc.ui.social.CommentCell;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    /**
     * Handed to every CommentCell this adapter creates, together with the plain context.
     */
    private CommentActivity contextActivity;
    private List<Comment> comments;
    private Context context;


    public CommentAdapter(Context context, CommentActivity activity, List<Comment> comments) {
        this.contextActivity = activity;
        this.context = context;
        this.comments = comments;

    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows until setComments supplies
        // one.
        if (comments == null)
            return 0;
        else
            return comments.size();
    }


    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        Comment comment = null;
        if (comments == null) {
            comment = null;
        } else {
            comment = comments.get(position);
        }

        // A recycled view is cast to CommentCell, so any convertView handed back must be a cell
        // this adapter created. A new cell is built only when none is offered.
        if (convertView == null) {

            CommentCell commentCell = new CommentCell(context, contextActivity);
            commentCell.setComment(comment, true);
            return commentCell;
        } else {
            CommentCell commentCell = (CommentCell)convertView;
            commentCell.setComment(comment, true);
            return commentCell;
        }


    }

    public void setComments(List<Comment> comments){
        // Replacing the reference alone does not redraw; notifyDataSetChanged makes the widget
        // call getCount and getView again.
        this.comments = comments;
        notifyDataSetChanged();
    }





}
