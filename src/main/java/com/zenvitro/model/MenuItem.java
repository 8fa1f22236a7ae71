package com.zenvitro.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenvitro.R;
import com.zenvitro.tools.Languages;

import java.util.ArrayList;

/**
 * One row of the navigation drawer: its title and its icon in the normal and selected states.
 */
public class MenuItem {

	private String title;
	private Drawable drawable;
	private Drawable selected_drawable;
	private boolean selected;

	public MenuItem(String title, Drawable drawable, Drawable selected_drawable) {
		this.title = title;
		this.drawable = drawable;
		this.selected_drawable = selected_drawable;
	}

	/**
	 * Position 0 stands for the header and positions 1 to 10 are the sections, in the order of
	 * MainActivity.onItemSelected. The context must be an Activity: the saved language is applied
	 * to it first, so the titles come in that language.
	 */
	public static ArrayList<MenuItem> getMenuList(Context context) {
		Languages.loadLocaleLang((Activity) context);

		int[] titles = { R.string.sn_heures_prieres, R.string.sn_qibla, R.string.sn_islamiyates,
				R.string.sn_valeurs_preceptes, R.string.sn_conseils, R.string.sn_recettes,
				R.string.sn_ramadhaniyates, R.string.sn_programmes_tv, R.string.sn_parametres,
				R.string.sn_info_commentaires };

		ArrayList<MenuItem> menuList = new ArrayList<MenuItem>();
		// header
		menuList.add(new MenuItem("", null, null));
		for (int i = 0; i < titles.length; i++) {
			menuList.add(new MenuItem(context.getResources().getString(titles[i]),
					context.getResources().getDrawable(R.drawable.menu_icon_normal),
					context.getResources().getDrawable(R.drawable.menu_icon_selected)));
		}
		return menuList;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public Drawable getSelected_drawable() {
		return selected_drawable;
	}
}
