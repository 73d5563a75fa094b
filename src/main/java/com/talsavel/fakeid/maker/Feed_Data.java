package com.talsavel.fakeid.maker;

public class Feed_Data {

    private String img, name, getStore_link;

    Feed_Data(String img, String name, String getStore_link) {
        this.img = img;
        this.name = name;
        this.getStore_link = getStore_link;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }


    public String getGetStore_link() {
        return getStore_link;
    }


}
