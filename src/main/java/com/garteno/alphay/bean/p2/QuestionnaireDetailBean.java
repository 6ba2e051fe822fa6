/*
 * Carries one questionnaire entry as string fields with plain accessors; only getFinishDate alters
 * data, cutting the stored value to its first ten characters on read while the setter keeps it
 * whole.
 */
package com.garteno.alphay.bean.p2;

/**
 * 问卷调查的Item Bean
 */
public class QuestionnaireDetailBean {

	private String id;
	private String investTitle;
	private String investType;
	private String totalScore;
	private String rewardScore;
	private String finishDate;
	private String sendDepartment;
    private String isAnswered;

    public String getSendDepartment() {
        return sendDepartment;
    }

    public void setSendDepartment(String sendDepartment) {
        this.sendDepartment = sendDepartment;
    }

    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInvestTitle() {
		return investTitle;
	}

	public void setInvestTitle(String investTitle) {
		this.investTitle = investTitle;
	}

	public String getInvestType() {
		return investType;
	}

	public void setInvestType(String investType) {
		this.investType = investType;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public String getRewardScore() {
		return rewardScore;
	}

	public void setRewardScore(String rewardScore) {
		this.rewardScore = rewardScore;
	}

	/**
	 * Returns "" for a null or empty value; otherwise the first 10 characters, so a 19-character
	 * stored value comes back with its last 9 dropped. Any non-empty value shorter than 10
	 * characters makes substring throw StringIndexOutOfBoundsException.
	 */
	public String getFinishDate() {
		if (finishDate == null || finishDate.length() == 0 || finishDate.equals("")) {
			return "";
		} else {
			return finishDate.substring(0, 10);
		}
	}

	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}

    public String getIsAnswered() {
        return isAnswered;
    }

    public void setIsAnswered(String isAnswered) {
        this.isAnswered = isAnswered;
    }
}
