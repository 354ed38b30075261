/*
 * Plain holder of four strings; the constructor takes id before name, unlike the field order.
 */
package app.mez.mflix.list;

public class NewsFeedsepisode {
    public String  name;
    public String  id;
    public String  link;
    public String  serie_id;

    public NewsFeedsepisode(String  id, String  name, String  link,String serie_id) {
        this.id= id;
        this.name = name;
        this.link= link;
        this.serie_id= serie_id;
    }

}
