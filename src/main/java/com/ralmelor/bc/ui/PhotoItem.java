package com.ralmelor.bc.ui;

import com.ralmelor.bc.core.BCStatus;

/**
 * One slide of an entry's photos: the entry, the photo's index in it ("i", -1 for the single
 * photo of an entry without a photo list, 99 for the signature) and its timestamp ("ts"); a
 * video adds its id ("vid"), its link once ready ("lnk") and its thumbnail url ("th").
 */
public class PhotoItem {

	private BCStatus status;
	private final int index;
	private final long ts;
	private String videoId;
	private String videoLnk;
	private String videoThumbnail;
	private boolean selected;
	private boolean signature;
	private boolean showStatusOnClick;

	public PhotoItem(BCStatus status, int index, long ts) {
		this.status = status;
		this.index = index;
		this.ts = ts;
	}

	public BCStatus getStatus() {
		return status;
	}

	public void setStatus(BCStatus status) {
		this.status = status;
	}

	public int getIndex() {
		return index;
	}

	public long getTs() {
		return ts;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getVideoLnk() {
		return videoLnk;
	}

	public void setVideoLnk(String videoLnk) {
		this.videoLnk = videoLnk;
	}

	public String getVideoThumbnail() {
		return videoThumbnail;
	}

	public void setVideoThumbnail(String videoThumbnail) {
		this.videoThumbnail = videoThumbnail;
	}

	public boolean isVideoThumbnail() {
		return videoThumbnail != null;
	}

	public boolean isVideo() {
		return videoId != null;
	}

	public boolean isVideoReady() {
		return videoLnk != null;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSignature() {
		return signature;
	}

	public void setSignature(boolean signature) {
		this.signature = signature;
	}

	public boolean isShowStatusOnClick() {
		return showStatusOnClick;
	}
}
