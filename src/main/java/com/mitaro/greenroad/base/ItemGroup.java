/*
 * A titled group whose list holds Item records with an id, name, times, count, url and description
 * as public fields.
 */
package com.mitaro.greenroad.base;

import java.util.List;

public class ItemGroup {
        public String title;
        public List<Item> items;

        public static class Item {
            public String id;
            public long startTime;
            public long endTime;
            public int count;
            public String name;
            public long createTime;
            public String url;
            public String description;
        }
    }
