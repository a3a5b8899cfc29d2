/*
 * Holds one menu entry: an integer type code, a title, a subtitle and a drawable resource id.
 */
package com.galdalor.model.client.menuitem;

public final class MenuItem
{
    private int type;
    private String title;
    private String subtitle;
    /**
     * No setter exists for drawableId, so only the four-argument constructor can give it a value.
     */
    private int drawableId;

    /**
     * Leaves type and drawableId at 0 and both strings null; setters can fill the others later.
     */
    public MenuItem() {}

    public MenuItem(int type, String title, String subtitle, int drawableId)
    {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.drawableId = drawableId;
    }

    public int getDrawableId()
    {
        return drawableId;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getTitle()
    {
        return title;
    }

    public int getType()
    {
        return type;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
