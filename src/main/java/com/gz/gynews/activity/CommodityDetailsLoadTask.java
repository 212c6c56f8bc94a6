/*
 * Loads one commodity's detail from PointsService by the activity's commodity id, then sets the
 * points label and appends one vertical block per description entry to detailLayout. Each block
 * holds a ResizeImageView, which ImageLoader is asked to fill from the entry's picture URL,
 * followed by a text line for each non-empty title, up to three.
 */
package com.gz.gynews.activity;

import android.os.Message;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvatia.image.ImageLoader;
import com.zalvatia.task.BaseTask;
import com.gz.gynews.api.PointsService;
import com.gz.gynews.api.ServiceFactory;
import com.gz.gynews.model.ComsDescription;
import com.gz.gynews.view.ResizeImageView;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;

class CommodityDetailsLoadTask extends BaseTask
{
	final CommoditiesDetailsActivity activity;
	
	CommodityDetailsLoadTask(CommoditiesDetailsActivity activity) {
    	this.activity = activity;
	}

	@Override
	protected void doInBackground(Message msg) throws IllegalAccessException,
			InstantiationException, InvocationTargetException, JSONException {
		final PointsService service = ServiceFactory.getPointsService();
		// The result is kept on the activity because onPostExecute(Message) reads commodityDetail from there.
		activity.commodityDetail = service.getCommoditiesDetail(activity.commodity.getCommoditiesId());
		
	}

	@Override
	protected boolean onPostExecute(Message msg) {
		// a failed load leaves the commodity as passed in
		if (isFailed()) {
			return false;
		}
		// The points value is followed by a fixed suffix, so 200 becomes "200积分".
		activity.pointsView.setText(activity.commodityDetail.getCPoints() + "积分");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// This one params object, with a 15-pixel bottom margin, is shared by every block and by
		// the second and third text lines.
		params.setMargins(0, 0, 0, 15);
		// Blocks go in list order after whatever detailLayout already holds.
		for (ComsDescription comDescription : activity.commodityDetail.getDesList())
		{
			// Each image gets its own params: full parent width, height wrapping its content.
			WindowManager.LayoutParams imageParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			LinearLayout layout = new LinearLayout(activity);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setLayoutParams(params);
			
			ResizeImageView imageView = new ResizeImageView(activity);
			imageView.setLayoutParams(imageParams);
			layout.addView(imageView);
			// ImageLoader is handed the picture URL and the view to fill; the block is attached to
			// detailLayout right after.
			ImageLoader.load(comDescription.getPicUrl(), imageView);
			
			activity.detailLayout.addView(layout);
			
			// Null and empty titles are skipped, so a block may hold only its image. Title 1 is
			// size 17 in dark grey 0xff333333 and has no margin.
			if(comDescription.getTitle1() != null && !comDescription.getTitle1().equals(""))
			{
				TextView titleTextView = new TextView(activity);
				titleTextView.setText(comDescription.getTitle1());
				titleTextView.setTextColor(0xff333333);
				titleTextView.setTextSize(17f);
				layout.addView(titleTextView);
			}
			
			if(comDescription.getTitle2() != null && !comDescription.getTitle2().equals(""))
			{
				TextView textView = new TextView(activity);
				textView.setLayoutParams(params);
				textView.setText(comDescription.getTitle2());
				textView.setTextColor(0xff333333);
				textView.setTextSize(15f);
				layout.addView(textView);
			}
			// Title 3 uses the lighter 0xff999999 colour at size 15, where title 2 is dark grey.
			if(comDescription.getTitle3() != null && !comDescription.getTitle3().equals(""))
			{
				TextView textView = new TextView(activity);
				textView.setLayoutParams(params);
				textView.setText(comDescription.getTitle3());
				textView.setTextColor(0xff999999);
				textView.setTextSize(15f);
				layout.addView(textView);
			}
		}
		return false;
	}

}
