/*
 * Callback that receives one int position to move to.
 */
package com.garteno.alphay.listenner;

public interface CourseListener {
    void toPosition(int position);
}
