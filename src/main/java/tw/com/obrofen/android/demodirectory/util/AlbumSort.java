/*
 * Orders Album objects in ascending order of their getAlbumSort value, through the raw Comparator
 * interface.
 */
package tw.com.obrofen.android.demodirectory.util;

import java.util.Comparator;

import tw.com.obrofen.android.demodirectory.data.Album;

public class AlbumSort implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {

        //Check is Album or not ?
        if(!(o1 instanceof Album) || !(o2 instanceof Album)){
            throw new ClassCastException("ClassCastException:obj1 or obj2 not instanceof Album class");
        }

        int retval = 0;
        Album v1 = (Album) o1;
        Album v2 = (Album) o2;

        Integer obj1 = new Integer(v1.getAlbumSort());
        Integer obj2 = new Integer(v2.getAlbumSort());
        // For example, sort values 3 and 5 give -1, so the album with 3 comes first; equal values
        // give 0.
        retval = obj1.compareTo(obj2);
 
        if (retval > 0) {
            return 1;
        }else if (retval < 0) {
            return -1;
        }else {
            return retval;
        }
		
	}

}
