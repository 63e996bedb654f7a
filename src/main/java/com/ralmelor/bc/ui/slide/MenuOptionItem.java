package com.ralmelor.bc.ui.slide;

/**
 * A row of the side menu: the menu id it stands for, the name of its icon drawable and its title.
 */
public class MenuOptionItem {

	private int id;
	private String imageName;
	private String title;

	public MenuOptionItem(int id, String imageName, String title) {
		this.id = id;
		this.imageName = imageName;
		this.title = title;
	}

	public int getId() {
		return id;
	}

	public String getImageName() {
		return imageName;
	}

	public String getTitle() {
		return title;
	}
}
