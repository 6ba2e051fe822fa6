/*
 * Mutable record for one class entry: image URL, class name, learner count and point held as
 * strings, plus an int lock. Each field has a plain getter and setter with no checks, and toString
 * lists all five.
 */
package com.garteno.alphay.data.p2;

public class SearchClassInfo {
    private String imgUrl ;
    private String className ;
    private String learnerNum ;
    private String point ;
    private int lock ;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getLearnerNum() {
        return learnerNum;
    }

    public void setLearnerNum(String learnerNum) {
        this.learnerNum = learnerNum;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    @Override
    public String toString() {
        // String fields are quoted and lock is not, so className "Art" and lock 1 give
        // className='Art', lock=1; a null field prints as null inside the quotes.
        return "SearchClassInfo{" +
                "imgUrl='" + imgUrl + '\'' +
                ", className='" + className + '\'' +
                ", learnerNum='" + learnerNum + '\'' +
                ", point='" + point + '\'' +
                ", lock=" + lock +
                '}';
    }
}
