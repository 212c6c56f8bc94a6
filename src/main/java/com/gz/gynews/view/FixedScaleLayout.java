/*
 * Sizes a RelativeLayout to a fixed width-to-height ratio. The ratio and mode are read again from
 * a String tag on every measure; they start at 1:1 with mode w, and without a String tag the last
 * parsed values stay. Mode w keeps the measured width and derives the height from it. Mode h keeps
 * the size of the incoming height spec and derives the width from it.
 */
package com.gz.gynews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FixedScaleLayout extends RelativeLayout {

	private int widthRatio = 1;
	private int heightRatio = 1;
	private ScaleMode scaleMode = ScaleMode.w;

	public FixedScaleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FixedScaleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixedScaleLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the size the parent offers (0 when unspecified), so the width can be fixed as
		// EXACTLY before the ratio is applied.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();

		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
				MeasureSpec.EXACTLY);

		// tag 格式: "宽x高|模式"
		Object tag = this.getTag();
		// A String tag must have both the '|' and the 'x' part with integer sides; otherwise the
		// split indexing or Integer.valueOf throws, and a zero ratio side throws on division.
		if (tag instanceof String) {
			String stag = (String) tag;
			if (stag != null) {
				String[] strs = stag.split("\\|");
				String type = strs[1];
				String[] wxs = strs[0].split("x");
				String wxStr = wxs[0];
				String hxStr = wxs[1];
				widthRatio = Integer.valueOf(wxStr);
				heightRatio = Integer.valueOf(hxStr);
				scaleMode = ScaleMode.fromCode(type);
			}
		}

		// Example: ratio 16x9 in mode w with width 1080 gives height 9*1080/16 = 607 by integer
		// division. Any other mode passes on the EXACTLY width and leaves the original height
		// spec.
		switch (scaleMode) {
		case w:// 缩小高度
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(
					heightRatio * childWidthSize / widthRatio, MeasureSpec.EXACTLY);
			break;
		case h:// 缩小宽度
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(
					widthRatio * MeasureSpec.getSize(heightMeasureSpec) / heightRatio, MeasureSpec.EXACTLY);
			break;
		default:
			break;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
