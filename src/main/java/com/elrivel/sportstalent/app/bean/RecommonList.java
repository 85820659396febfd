package com.elrivel.sportstalent.app.bean;

/**
 * Holds one RecommonInfo and one Recommonue through getters and setters; both stay null until set.
 */
public class RecommonList
{
	private RecommonInfo info;

	private Recommonue ue;


	public Recommonue getUe()
	{
		return ue;
	}

	public void setUe(Recommonue ue)
	{
		this.ue = ue;
	}

	public RecommonInfo getInfo()
	{
		return info;
	}

	public void setInfo(RecommonInfo info)
	{
		this.info = info;
	}

}
