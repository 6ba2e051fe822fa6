/*
 * Carries a list of score rules, each pairing a rule name with a score code, through plain getters
 * and setters with no checks or defaults.
 */
package com.garteno.alphay.bean;

import java.util.List;

public class BillCategoryBean {
    /**
     * Null until set, so callers that iterate it must check for null first.
     */
    private List<ScoreRuleListBean> scoreRuleList;

    public List<ScoreRuleListBean> getScoreRuleList() {
        return scoreRuleList;
    }

    public void setScoreRuleList(List<ScoreRuleListBean> scoreRuleList) {
        this.scoreRuleList = scoreRuleList;
    }

    /**
     * Static nested, so entries can be created without an outer instance.
     */
    public static class ScoreRuleListBean {
        private String ruleName;
        private String scoreCode;

        public String getRuleName() {
            return ruleName;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }

        public String getScoreCode() {
            return scoreCode;
        }

        public void setScoreCode(String scoreCode) {
            this.scoreCode = scoreCode;
        }
    }
}
