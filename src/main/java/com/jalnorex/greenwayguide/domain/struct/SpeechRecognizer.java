/*
 * Holds one parsed dictation result as a tree of getter/setter beans: the result holds word slots
 * (ws), and each slot holds candidate words (cw). All fields stay null until a setter fills them.
 */
package com.jalnorex.greenwayguide.domain.struct;

import java.util.List;

/** One dictation result of the speech recognizer: its sequence number and its words ({"sn","ws":[{"cw":[{"w"}]}]}). */
public class SpeechRecognizer {
    private String sn;
    private List<WsBean> ws;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public List<WsBean> getWs() {
        return ws;
    }

    public void setWs(List<WsBean> ws) {
        this.ws = ws;
    }

    /**
     * One word slot of the result. Its cw list holds the candidate words for that slot, each
     * carrying its text in w.
     */
    public static class WsBean {
        private List<CwBean> cw;

        public List<CwBean> getCw() {
            return cw;
        }

        public void setCw(List<CwBean> cw) {
            this.cw = cw;
        }

        public static class CwBean {
            private String w;

            public String getW() {
                return w;
            }

            public void setW(String w) {
                this.w = w;
            }
        }
    }
}
