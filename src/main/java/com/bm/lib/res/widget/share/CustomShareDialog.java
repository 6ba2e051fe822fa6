/*
 * Builds a bottom share sheet from a list of CustomShareEntity items and sends the chosen platform
 * name to ShareTool. The constructor starts a ShareTool with the app key, inflates the sheet
 * layout into its dialog, and fills a one-row grid with each entity's logo and label. It then
 * copies the share content from CustomParamEx into the tool. A tap closes the sheet and shares the
 * prepared content to that cell's platform; show and dismiss only delegate to the same tool.
 */
package com.bm.lib.res.widget.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.lib.R;

import java.util.List;

/**
 * 自定义分享对话框，是ShareTool的封装
 * 
 */
public class CustomShareDialog
{

	private ShareTool shareTool;

	@SuppressWarnings("unchecked")
	public CustomShareDialog(final Context context, String appKey, final List<CustomShareEntity> customList,
			CustomParamEx customParam)
	{
		shareTool = new ShareTool(context, appKey);
		// If this returns null, the grid is never set up, but the share content below is still
		// copied into the tool.
		View content = shareTool.create(R.layout.res_l_dlg_oneshare);
		if (content != null)
		{
			GridView gv_share_item = (GridView) content.findViewById(R.id.gv_share_item);
			// One column per entity keeps every choice on a single row; four entities give four
			// columns.
			gv_share_item.setNumColumns(customList.size());
			gv_share_item.setAdapter(new ShareGridViewAdapter(context, customList));
			gv_share_item.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					CustomShareEntity temp = customList.get(position);
					// The sheet is closed first, then the share uses whatever parameters the tool
					// holds at tap time.
					shareTool.dismiss();
					shareTool.share(temp.getPlatformName());
				}
			});
		}
		// This runs before show() can allow a tap, so every share sees these values. An empty
		// image URL is skipped by setImageUrl, so the new tool then holds no imageUrl key.
		shareTool.setTitle(customParam.getTitle());
		shareTool.setTitleUrl(customParam.getTitleUrl());
		shareTool.setComment(customParam.getComment());
		shareTool.setSite(customParam.getSite());
		shareTool.setSiteUrl(customParam.getSiteUrl());
		shareTool.setText(customParam.getText());
		shareTool.setImageUrl(customParam.getImageUrl());
		shareTool.setUrl(customParam.getUrl());
	}
	
	public void show()
	{
		if(shareTool != null)
		{
			shareTool.show();
		}
	}
	
	public void dismiss()
	{
		if(shareTool != null)
		{
			shareTool.dismiss();
		}
	}

	private final class ShareGridViewAdapter extends BaseAdapter
	{
		private Context context;
		private List<CustomShareEntity> customList;

		public ShareGridViewAdapter(Context context, List<CustomShareEntity> customList)
		{
			this.context = context;
			this.customList = customList;
		}

		@Override
		public int getCount()
		{
			return customList == null ? 0 : customList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return customList == null ? null : customList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A recycled cell keeps its holder in its tag, so findViewById runs only when a cell
			// is first inflated.
			ViewHolder viewHolder = null;
			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.res_item_dlg_oneshare, null);
				viewHolder = new ViewHolder();
				viewHolder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
				viewHolder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			CustomShareEntity data = customList.get(position);
			// A null entry leaves the recycled cell showing whatever logo and label it last had.
			if (data != null)
			{
				viewHolder.iv_logo.setImageResource(data.getEnableLogoId());
				viewHolder.tv_text.setText(data.getLabel());
			}
			return convertView;
		}

		private final class ViewHolder
		{
			public ImageView iv_logo;
			public TextView tv_text;
		}
	}
}
