/*
 * Holds three strings (an image reference, a name and a store link) that are set once by the
 * package-private constructor and read through getters.
 */
package com.talsavel.fakeid.maker;

public class Feed_Data {

    private String img, name, store_link;

    Feed_Data(String img, String name, String store_link) {
        this.img = img;
        this.name = name;
        this.store_link = store_link;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }


    public String getStore_link() {
        return store_link;
    }


}
