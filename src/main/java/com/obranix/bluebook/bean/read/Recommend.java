/*
 * Holds recommended books whose identity is their _id alone, plus local state fields that default
 * to false or empty text.
 */
package com.obranix.bluebook.bean.read;

import com.obranix.bluebook.bean.base.Base;

import java.io.Serializable;
import java.util.List;

public class Recommend extends Base {

    public List<RecommendBooks> books;

    public static class RecommendBooks implements Serializable {
        public String _id;
        public String title;
        public String author;
        public String cover;
        public String shortIntro;
        public String lastChapter;
        public int chaptersCount;
        public int latelyFollower;
        public double retentionRatio;
        public boolean hasCp;
        public int isFav;
        public boolean isTop = false;
        public boolean isSeleted = false;
        public boolean showCheckBox = false;
        public boolean isFromSD = false;
        public String path = "";
        public String updated = "";
        public String recentReadingTime = "";

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof RecommendBooks) {
                RecommendBooks books = (RecommendBooks) obj;
                // Two books with the same _id are equal whatever their other fields; _id must be
                // non-null on this object or the call throws.
                return _id.equals(books._id);
            } else {
                // RecommendBooks extends only Object, so this is an identity check and any other
                // type, including null, is unequal.
                return super.equals(obj);
            }
        }

        @Override
        public int hashCode() {
            // Hashes _id alone, matching equals, so hash sets and maps key books by _id.
            return _id.hashCode();
        }
    }

}
