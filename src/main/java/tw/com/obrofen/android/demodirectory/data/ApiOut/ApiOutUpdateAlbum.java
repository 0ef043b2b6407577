package tw.com.obrofen.android.demodirectory.data.ApiOut;

/**
 * cataupdate.php 與 cataVIPupdate.php 的回傳: the same fields as ApiOutAlbum.
 */
public class ApiOutUpdateAlbum extends ApiOutAlbum {
}
