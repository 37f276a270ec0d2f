/*
 * Holds a status, a message and a list of ekadashi records, each with an id and six String fields
 * from tab1 to tab6.
 */
package com.calvenix.bestmehndidesigns.util;

import java.util.List;

public class EkadshiPojo {
    private String status;
    private String msg;
    /**
     * Declared as List rather than ArrayList, unlike the other response types here. It is null
     * when absent.
     */
    private List<ekadashi> ekadashi;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<EkadshiPojo.ekadashi> getEkadashi() {
        return ekadashi;
    }

    /**
     * The six tab values have no shared structure; callers pick each by the number in its getter.
     */
    public class ekadashi {
        private String id;
        private String tab1;
        private String tab2;
        private String tab3;
        private String tab4;
        private String tab5;
        private String tab6;

        public String getId() {
            return id;
        }

        public String getTab1() {
            return tab1;
        }

        public String getTab2() {
            return tab2;
        }

        public String getTab3() {
            return tab3;
        }

        public String getTab4() {
            return tab4;
        }

        public String getTab5() {
            return tab5;
        }

        public String getTab6() {
            return tab6;
        }
    }
}
