/*
 * Parsed reply listing point entries: a flag and message, then a DataWrapper with an
 * acknowledgement and a list of PointData entries. Each entry has an id, an action, a point value
 * and a description. There are getters only and no annotations, so keys must match the field
 * names.
 */
package com.syrania.choli.buy.rent.Model.New;

import java.util.List;

public class PointsResponse {
    private boolean issuccess;
    private String message;
    private DataWrapper data;

    public boolean isIssuccess() {
        return issuccess;
    }

    public String getMessage() {
        return message;
    }

    public DataWrapper getData() {
        return data;
    }

    public class DataWrapper {
        /**
         * Null when the key is missing.
         */
        private List<PointData> data;
        private boolean acknowledgement;

        public List<PointData> getData() {
            return data;
        }

        public boolean isAcknowledgement() {
            return acknowledgement;
        }
    }

    public class PointData {
        private String _id;
        private String action;
        private int points;
        private String description;

        /**
         * Reads the _id field under a plain getter name.
         */
        public String getId() {
            return _id;
        }

        public String getAction() {
            return action;
        }

        public int getPoints() {
            return points;
        }

        public String getDescription() {
            return description;
        }
    }
}
