package xinxin.shou.yinji.entity;

/**
 * One station link of a category page: its text and its href (kept as img).
 */
public class ListEntity {

    private String title;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
