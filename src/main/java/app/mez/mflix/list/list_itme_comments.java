/*
 * Plain holder of four strings; the constructor takes id first, then name, text and date_time.
 */
package app.mez.mflix.list;

public class list_itme_comments {
    public String  name;
    public String  id;
    public String  text;
    public String  date_time;


    public list_itme_comments(String  id, String  name, String  text,String date_time) {
        this.id= id;
        this.name = name;
        this.text= text;
        this.date_time= date_time;
    }

}
