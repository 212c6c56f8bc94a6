/*
 * A channel entry holding an id, a name, a sort order, a selected flag kept as an Integer, and an
 * untyped tag. The five-argument constructor fills every field. The no-argument one leaves them
 * all null.
 */
package com.gz.gynews.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelItem implements Parcelable {

	private static final long serialVersionUID = -6465237897027410019L;

	/**
	 * 栏目对应的ID
	 */
    public Integer id;
	/**
	 * 栏目对应 的名称
	 */
    public String name;
	/**
	 * 栏目在整个频道列表中的排序
	 */
    public Integer orderId;
	/**
	 * 栏目是否选中
	 */
    public Integer selected;

    /**
     * An arbitrary object the caller attaches. toString leaves it out, as it does orderId.
     */
    public Object tag;

	public ChannelItem() {}

	/**
	 * The int arguments are boxed into the Integer fields, so an entry built here never has a null
	 * id, order or selected value.
	 */
	public ChannelItem(Object tag,int id, String name, int orderId, int selected) {
		super();
        this.tag = tag;
		this.id = id;
		this.name = name;
		this.orderId = orderId;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	@Override
	public String toString() {
		return "ChannelItem [id=" + id + ", name=" + name + ", selected="
				+ selected + "]";
	}

}
