/*
 * Fetches a web page with a 10-second timeout and prints, for each li.list-item, the name
 * attribute of its h3 link, then the title, text and href of the links in its nested li elements.
 */
package core.util.jsoup;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class JsoupUtil {

	public static void main(String args[]) throws IOException {
		String	url = "http://music.baidu.com/artist/cn/male";
		Document doc = Jsoup.connect(url).timeout(10000).get();
        doc.title();
        Elements mastheads = doc.select("li.list-item");
        for(Element bul : mastheads){
        	// attr() gives "" when the item has no "h3 > a".
        	Elements h3 = bul.select("h3 > a"); 
        	
        	System.out.println("标签："+ h3.attr("name"));
        	Elements  lis = bul.select("li");
        	for(Element li : lis){
        		
        		System.out.println("歌手：" + li.select("a").attr("title") + "   " +li.select("a").text() + "   "  + li.select("a").attr("href"));
        		
         	}
        }
	}
}
