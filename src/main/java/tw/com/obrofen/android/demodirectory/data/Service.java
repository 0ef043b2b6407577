/*
 * Maps the columns cname, caddr, ctel and cno of a table named movie for ORMLite, with a plain
 * getter and setter for each field.
 */
package tw.com.obrofen.android.demodirectory.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import tw.com.obrofen.android.demodirectory.util.ExcludeFromGson;

/**
 * The table name is movie, the same name MovieDao's UPDATE statement uses, while the columns
 * mapped here differ from the ones it writes.
 */
@DatabaseTable(tableName = "movie")
public class Service implements Serializable {

	private static final long serialVersionUID = 6984305875484350076L;
	@DatabaseField(generatedId = true)
	@ExcludeFromGson
	private Long id;
	
	/**
	 * Marked ExcludeFromGson together with the id, while caddr, ctel and cno carry no such mark.
	 */
	@DatabaseField(columnName = "cname")
	@ExcludeFromGson
	private String cname;
	
	@DatabaseField(columnName = "caddr")
	private String caddr;

	@DatabaseField(columnName = "ctel")
	private String ctel;
	
	@DatabaseField(columnName = "cno")
	private String cno;
	
	public Long getId() {
		return id;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public String getcname() {
		return cname;
	}
	
	public void setcname(String cname) {
		this.cname = cname;
	}
	
	public String getcaddr() {
		return caddr;
	}
	
	public void setcaddr(String caddr) {
		this.caddr = caddr;
	}
	
	public String getctel() {
		return ctel;
	}

	public void setctel(String ctel) {
		this.ctel = ctel;
	}
	
	public String getcno() {
		return cno;
	}

	public void setcno(String cno) {
		this.cno = cno;
	}
	
}
