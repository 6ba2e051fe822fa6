/*
 * Models a training class detail: top-level contact and point fields plus a nested TrainingClass
 * holding twenty more string fields. Every field is a String, and only activeIntroduce and
 * followActive get special handling, being turned from null to "" both on set and on get.
 * TrainingClass is a non-static inner class, so each instance belongs to an enclosing
 * TrainingClassDetailBean object and cannot be created without one.
 */
package com.garteno.alphay.bean.p2;

/**
 * 线下培训的bean
 */
public class TrainingClassDetailBean {

    public final static String TAG = "TrainingClassDetailBean";

    /**
     * phone, address and username sit beside training_phone, training_address and
     * training_username as separate fields; setting one of a pair leaves the other unchanged.
     */
    private String phone;
    private String address;
    /**
     * Nested detail object; null until setTrainingClass is called, so chained getTrainingClass()
     * calls need it set first.
     */
    private TrainingClass trainingClass;
    private String username;
    /**
     * zsPoint and czPoint are kept as text; nothing here parses or adds them.
     */
    private String zsPoint;
    private String czPoint;
    private String training_username;
    private String training_phone;
    private String training_address;
    /**
     * addressFlag is stored as given, with no check on its value.
     */
    private String addressFlag;

    public String getZsPoint() {
        return zsPoint;
    }

    public void setZsPoint(String zsPoint) {
        this.zsPoint = zsPoint;
    }

    public String getCzPoint() {
        return czPoint;
    }

    public void setCzPoint(String czPoint) {
        this.czPoint = czPoint;
    }

    public String getTraining_username() {
        return training_username;
    }

    public void setTraining_username(String training_username) {
        this.training_username = training_username;
    }

    public String getTraining_phone() {
        return training_phone;
    }

    public void setTraining_phone(String training_phone) {
        this.training_phone = training_phone;
    }

    public String getTraining_address() {
        return training_address;
    }

    public void setTraining_address(String training_address) {
        this.training_address = training_address;
    }

    public String getAddressFlag() {
        return addressFlag;
    }

    public void setAddressFlag(String addressFlag) {
        this.addressFlag = addressFlag;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Non-static inner class: creating one needs an outer instance, as in outer.new
     * TrainingClass(). minCzPoints and minCzPoint are two distinct fields with separate accessors,
     * as are minPoints and minPointsStr, and setting one leaves the other unchanged.
     */
    public class TrainingClass {
        private String introduce;
        private String points;
        private String lockFlag;
        private String isSign;
        private String trainingAreaName;
        private String trainingPeriod;
        private String trainingPeriodStr;
        private String trainingNumStr;
        private String className;
        private String enrollShow;
        private String maxPointsStr;
        private String minPointsStr;
        private String minPoints;      //获取最少积分
        private String minCzPoints;    //获取最少充值积分
        private String pointsTip;
        private String closingDate;
        private String followActive;
        private String activeIntroduce;
        /**
         * minCzPoint differs from minCzPoints above by one letter and is a separate field;
         * minZsPoint is likewise stored on its own.
         */
        private String minCzPoint;
        private String minZsPoint;

        public String getMinZsPoint() {
            return minZsPoint;
        }

        public void setMinZsPoint(String minZsPoint) {
            this.minZsPoint = minZsPoint;
        }

        public String getMinCzPoint() {
            return minCzPoint;
        }

        public void setMinCzPoint(String minCzPoint) {
            this.minCzPoint = minCzPoint;
        }

        /**
         * Returns "" instead of null, which also covers the field's default null when the setter
         * was never called.
         */
        public String getActiveIntroduce() {
            if (activeIntroduce == null) {
                return "";
            } else {
                return activeIntroduce;
            }
        }

        /**
         * Replaces null with "" before storing, so after any call to this setter the field is
         * non-null.
         */
        public void setActiveIntroduce(String activeIntroduce) {
            if (activeIntroduce == null) {
                activeIntroduce = "";
            }
            this.activeIntroduce = activeIntroduce;
        }

        /**
         * Same null-to-"" rule as getActiveIntroduce, guarding the unset default.
         */
        public String getFollowActive() {
            if (followActive == null) {
                return "";
            } else {
                return followActive;
            }
        }

        /**
         * Stores "" for null, matching setActiveIntroduce.
         */
        public void setFollowActive(String followActive) {
            if (followActive == null) {
                followActive = "";
            }

            this.followActive = followActive;
        }

        /**
         * Returned exactly as stored; unlike getFinishDate in the questionnaire bean, no trimming
         * applies.
         */
        public String getClosingDate() {
            return closingDate;
        }

        public void setClosingDate(String closingDate) {
            this.closingDate = closingDate;
        }

        public String getPointsTip() {
            return pointsTip;
        }

        public void setPointsTip(String pointsTip) {
            this.pointsTip = pointsTip;
        }

        public String getMinPoints() {
            return minPoints;
        }

        public void setMinPoints(String minPoints) {
            this.minPoints = minPoints;
        }

        public String getMinCzPoints() {
            return minCzPoints;
        }

        public void setMinCzPoints(String minCzPoints) {
            this.minCzPoints = minCzPoints;
        }

        /**
         * minPointsStr and maxPointsStr are separate from minPoints; nothing keeps them in step.
         */
        public String getMinPointsStr() {
            return minPointsStr;
        }

        public void setMinPointsStr(String minPointsStr) {
            this.minPointsStr = minPointsStr;
        }

        public String getMaxPointsStr() {
            return maxPointsStr;
        }

        public void setMaxPointsStr(String maxPointsStr) {
            this.maxPointsStr = maxPointsStr;
        }

        public String getEnrollShow() {
            return enrollShow;
        }

        public void setEnrollShow(String enrollShow) {
            this.enrollShow = enrollShow;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getTrainingNumStr() {
            return trainingNumStr;
        }

        public void setTrainingNumStr(String trainingNumStr) {
            this.trainingNumStr = trainingNumStr;
        }

        public String getTrainingPeriodStr() {
            return trainingPeriodStr;
        }

        public void setTrainingPeriodStr(String trainingPeriodStr) {
            this.trainingPeriodStr = trainingPeriodStr;
        }

        public String getTrainingPeriod() {
            return trainingPeriod;
        }

        public void setTrainingPeriod(String trainingPeriod) {
            this.trainingPeriod = trainingPeriod;
        }

        public String getTrainingAreaName() {
            return trainingAreaName;
        }

        public void setTrainingAreaName(String trainingAreaName) {
            this.trainingAreaName = trainingAreaName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getLockFlag() {
            return lockFlag;
        }

        public void setLockFlag(String lockFlag) {
            this.lockFlag = lockFlag;
        }

        /**
         * isSign and lockFlag are strings, returned without conversion.
         */
        public String getIsSign() {
            return isSign;
        }

        public void setIsSign(String isSign) {
            this.isSign = isSign;
        }
    }


    /**
     * Returns the nested object as stored, null if never set.
     */
    public TrainingClass getTrainingClass() {
        return trainingClass;
    }

    public void setTrainingClass(TrainingClass trainingClass) {
        this.trainingClass = trainingClass;
    }
}
