/*
 * Per-platform share hook that ShareTool passes into each ShareCore.
 */
package com.bm.lib.res.widget.share;

import cn.sharesdk.framework.Platform;

/** 设置分享内容定制回调的对外接口 */
interface ShareContentCustomizeCallback
{
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
