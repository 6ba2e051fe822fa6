// Stand-in for qdx's NormalDecoration (qdx.stickyheaderdecoration): only the type is used (an unused field); the app's own copy is com.garteno.alphay.view.NormalDecoration.
package qdx.stickyheaderdecoration;

import android.support.v7.widget.RecyclerView;

/**
 * Unlike the library's class, this declares no abstract getHeaderName method.
 */
public abstract class NormalDecoration extends RecyclerView.ItemDecoration {
}
