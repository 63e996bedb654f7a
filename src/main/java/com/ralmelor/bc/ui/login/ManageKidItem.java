/*
 * List entry that holds either a kid or a separator flag, so one list can mix kid rows and
 * separator rows.
 */
package com.ralmelor.bc.ui.login;

import com.ralmelor.bc.core.BCKid;

public class ManageKidItem
{
	private BCKid 	kid;
	private boolean separator;

	public ManageKidItem(BCKid aKid) {
		kid = aKid;
		separator = false;
	}
	
	/**
	 * Separator entries carry no kid, so getKid returns null for them.
	 */
	public ManageKidItem(boolean separ) {
		kid = null;
		separator = separ;
	}
	
	public BCKid getKid() {
		return kid;
	}
	public void setKid(BCKid kid) {
		this.kid = kid;
	}
	public boolean isSeparator() {
		return separator;
	}
	public void setSeparator(boolean separator) {
		this.separator = separator;
	}
	
}
