/*
 * Timer step that scrolls a LoopView by a decaying fling velocity. Each run moves totalScrollY by
 * velocity/100, pins it at the list ends when not looping, brings velocity 20 closer to zero and
 * sends handler message 1000. Once velocity's magnitude is 20 or less, it cancels the timer and
 * sends 2000.
 */
package com.garteno.alphay.dialog;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask
{

    float velocity;
    final Timer timer;
    /**
     * 左滑和右滑 速度为正负
     */
    final float initialVelocity;
    final LoopView loopView ;

    LoopTimerTask(LoopView loopview, float f, Timer timer1)
    {
        loopView = loopview ;
        initialVelocity = f;
        timer = timer1;
        // Marker value that run checks on its first call to seed velocity from initialVelocity.
        velocity = 2.147484E+009F;
    }

    @Override
    public final void run()
    {
        if (velocity == 2.147484E+009F)
        {
            //大于2000就最大设置为2000
            if (Math.abs(initialVelocity) > 2000F)
            {
                if (initialVelocity > 0.0F)
                {
                    velocity = 2000F;
                } else
                {
                    velocity = -2000F;
                }
            } else
            {
                velocity = initialVelocity;
            }
        }
        // For example, velocity -15 stops at once; the timer is cancelled here, otherwise it would
        // keep firing.
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F)
        {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // For velocity 2000 this gives 20, so totalScrollY drops by 20 and velocity becomes 1980;
        // 150 gives 1 because the cast truncates.
        int i = (int)((velocity * 10F) / 1000F);
        //通过除以1000和乘以10 来确定i的值  然后计算滚动距离
        loopView.totalScrollY = loopView.totalScrollY - i;
        if (!loopView.isLoop)//非循环模式下限制滚动边界
        {
            //超出上边界时回弹
            if (loopView.totalScrollY <= (int)(-loopView.positon * (loopView.l * loopView.h)))
            {
                // After pinning, 40 becomes 20 below, so the next run stops; the lower end does
                // the same with -40.
                velocity = 40F;
                loopView.totalScrollY = (int)(-loopView.positon * (loopView.l * loopView.h));
            } else
                if (loopView.totalScrollY >= (int)((loopView.arrayList.size() - 1 - loopView.positon) * (loopView.l * loopView.h)))
                {
                    loopView.totalScrollY = (int)((loopView.arrayList.size() - 1 - loopView.positon) * (loopView.l * loopView.h));
                    velocity = -40F;
                }
        }
        //每次执行，速度向0减少20
        if (velocity < 0.0F)
        {
            velocity = velocity + 20F;
        } else
        {
            velocity = velocity - 20F;
        }
        loopView.handler.sendEmptyMessage(1000);
    }
}
