/*
 * Holds a bill summary in three levels: top-level totals and a tip, then a list of ScoreListBean
 * groups with time, shouru, zhichu and chongzhi values, and inside each group a list of
 * ScoreInfoBean records. Every amount is carried as a string, so sums or comparisons need parsing,
 * and empty or non-numeric text must be handled by the caller. A null list at either level means
 * no entries were set.
 */
package com.garteno.alphay.bean;

import java.util.List;

public class MyBillListBean {
    /**
     * The totals are independent strings, and nothing here keeps them consistent with the contents
     * of scoreList.
     */
    private String investPoints;
    private String points;
    /**
     * The field and both accessors use the spelling mallpionts. Renaming any one of them alone
     * changes the property a mapper matches.
     */
    private String mallpionts;
    private String zhihuiyun;
    private String tips;
    private List<ScoreListBean> scoreList;

    public String getInvestPoints() {
        return investPoints;
    }

    public void setInvestPoints(String investPoints) {
        this.investPoints = investPoints;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getMallpionts() {
        return mallpionts;
    }

    public void setMallpionts(String mallpionts) {
        this.mallpionts = mallpionts;
    }

    public String getZhihuiyun() {
        return zhihuiyun;
    }

    public void setZhihuiyun(String zhihuiyun) {
        this.zhihuiyun = zhihuiyun;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<ScoreListBean> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<ScoreListBean> scoreList) {
        this.scoreList = scoreList;
    }

    /**
     * One group: its time value and three amounts, with the detail records in scoreInfo.
     */
    public static class ScoreListBean {
        private String time;
        /**
         * shouru, zhichu and chongzhi are stored as given. Nothing computes them from scoreInfo,
         * so they can disagree with the sum of its scores.
         */
        private String shouru;
        private String zhichu;
        private String chongzhi;
        private List<ScoreInfoBean> scoreInfo;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getShouru() {
            return shouru;
        }

        public void setShouru(String shouru) {
            this.shouru = shouru;
        }

        public String getZhichu() {
            return zhichu;
        }

        public void setZhichu(String zhichu) {
            this.zhichu = zhichu;
        }

        public String getChongzhi() {
            return chongzhi;
        }

        public void setChongzhi(String chongzhi) {
            this.chongzhi = chongzhi;
        }

        public List<ScoreInfoBean> getScoreInfo() {
            return scoreInfo;
        }

        public void setScoreInfo(List<ScoreInfoBean> scoreInfo) {
            this.scoreInfo = scoreInfo;
        }

        /**
         * One record: creation time, info text, rule code and score, plus four X-suffixed fields
         * that echo the names of the enclosing group's fields.
         */
        public static class ScoreInfoBean {
            private String createTimeStr;
            private String info;
            private String ruleCode;
            private String score;
            /**
             * The X-suffixed fields are stored apart from the group's time, shouru, zhichu and
             * chongzhi. Setting one never updates the other.
             */
            private String timeX;
            private String shouruX;
            private String zhichuX;
            private String chongzhiX;

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public void setCreateTimeStr(String createTimeStr) {
                this.createTimeStr = createTimeStr;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getRuleCode() {
                return ruleCode;
            }

            public void setRuleCode(String ruleCode) {
                this.ruleCode = ruleCode;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getTimeX() {
                return timeX;
            }

            public void setTimeX(String timeX) {
                this.timeX = timeX;
            }

            public String getShouruX() {
                return shouruX;
            }

            public void setShouruX(String shouruX) {
                this.shouruX = shouruX;
            }

            public String getZhichuX() {
                return zhichuX;
            }

            public void setZhichuX(String zhichuX) {
                this.zhichuX = zhichuX;
            }

            public String getChongzhiX() {
                return chongzhiX;
            }

            public void setChongzhiX(String chongzhiX) {
                this.chongzhiX = chongzhiX;
            }
        }
    }
}
