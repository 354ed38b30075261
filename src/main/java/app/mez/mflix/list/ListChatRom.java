/*
 * Gson model whose fields are filled from the JSON keys name, cover and id.
 */
package app.mez.mflix.list;

import com.google.gson.annotations.SerializedName;

public class ListChatRom
{
    @SerializedName("name")
    public String name;

    @SerializedName("cover")
    public String cover;

    @SerializedName("id")
    public String id;
}
