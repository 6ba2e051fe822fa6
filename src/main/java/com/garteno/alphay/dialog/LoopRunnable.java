/*
 * Runnable that reports the LoopView's current selection, as returned by LoopView.getSelectItem,
 * to the view's loopListener.
 */
package com.garteno.alphay.dialog;

final class LoopRunnable implements Runnable
{

    final LoopView loopView;

    LoopRunnable(LoopView loopview)
    {
        loopView = loopview;
    }

    @Override
    public final void run()
    {
        loopView.loopListener.onItemSelect(LoopView.getSelectItem(loopView));
    }
}
