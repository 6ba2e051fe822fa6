/*
 * Holds a list of EDataEntity records, each made of five String fields plus a boolean checkId
 * flag, all read and written through plain getters and setters with no validation or defaults. The
 * outer list stays null until setEData is called, and the setter keeps the caller's list
 * reference, so later changes to that list show through getEData.
 */
package com.garteno.alphay.bean;

import java.util.List;

public class AwardManagement {
    /**
     * Null until setEData runs; getEData returns this same reference, never a substitute empty
     * list.
     */
    private List<EDataEntity> eData;
    public List<EDataEntity> getEData() {
        return eData;
    }

    public void setEData(List<EDataEntity> eData) {
        this.eData = eData;
    }

    /**
     * Static nested class, so entries can be created without an AwardManagement instance.
     */
    public static class EDataEntity {
        private String eID;
        private String eName;
        private String eRankName;
        private String eSponsorID;
        private String eSponsorName;
        /**
         * Starts false, the primitive default, until setCheckId is called.
         */
        private boolean checkId;
        public String getEID() {
            return eID;
        }

        public void setEID(String eID) {
            this.eID = eID;
        }

        public String getEName() {
            return eName;
        }

        public void setEName(String eName) {
            this.eName = eName;
        }

        public String getERankName() {
            return eRankName;
        }

        public void setERankName(String eRankName) {
            this.eRankName = eRankName;
        }

        public String getESponsorName() {
            return eSponsorName;
        }

        public void setESponsorName(String eSponsorName) {
            this.eSponsorName = eSponsorName;
        }

        public String getESponsorID() {
            return eSponsorID;
        }

        public void setESponsorID(String eSponsorID) {
            this.eSponsorID = eSponsorID;
        }

        public boolean isCheckId() {
            return checkId;
        }

        public void setCheckId(boolean checkId) {
            this.checkId = checkId;
        }
    }
}
