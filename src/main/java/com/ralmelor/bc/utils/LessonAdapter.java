/*
 * Builds one list row per lesson, showing its title, its description when non-empty, and a
 * disclosure marker unless the type is 3. The list and the type can be replaced later through the
 * setters.
 */
package com.ralmelor.bc.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCLesson;
import com.ralmelor.widgets.LessonsDatasDialog;

import java.util.List;

public class LessonAdapter extends BaseAdapter {
	private List<BCLesson> datas;
	private Context context;
	private LessonsDatasDialog activity;
	private static LayoutInflater inflater = null;
	private int type;

	public LessonAdapter(Context context, List<BCLesson> datas, int type, LessonsDatasDialog activity) {
		this.datas = datas;
		this.context = context;
		this.activity = activity;
		this.type = type;
	}

	public int getCount() {
		int count = datas.size();
		return count;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater li;
		li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call; convertView is not reused.
		View vi = li.inflate(R.layout.lesson_datas_dialog_item, null);

		TextView title = (TextView) vi.findViewById(R.id.title);
		if (vi.getVisibility() == View.GONE) {
			vi.setVisibility(View.VISIBLE);
			vi.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		BCLesson lesson = datas.get(position);
		title.setText(lesson.getTitle());

		// A null or empty description leaves the description view as the layout defines it.
		if (lesson.getDescription() != null && lesson.getDescription().length() > 0) {
			TextView desc = (TextView) vi.findViewById(R.id.desc);
			desc.setVisibility(View.VISIBLE);
			desc.setText(lesson.getDescription());
		}

		// Type 3 hides the disclosure marker; every other type shows it.
		if (type == 3)
			vi.findViewById(R.id.disclosure).setVisibility(View.GONE);
		else
			vi.findViewById(R.id.disclosure).setVisibility(View.VISIBLE);

		return vi;
	}

	/**
	 * Replaces the list that counts and rows are read from.
	 */
	public void setDatas(List<BCLesson> array) {
		datas = array;
	}

	public void setType(int type) {
		this.type = type;
	}

}
