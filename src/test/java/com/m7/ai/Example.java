/*
 * Creates a CITY table, inserts two rows and prints each city whose country matches a bound
 * parameter, then closes the connection.
 */
package com.m7.ai;

import java.sql.ResultSet;

public class Example
{
	public static void main( String[] args ) throws Exception
	{
		Database db = new Database();
		db.connect( "localhost:1521/XE", "scott", "tiger", "" );
		db.getStatement( "CREATE TABLE CITY( NAME VARCHAR2( 40 ), COUNTRY VARCHAR2( 40 ) )" ).execute();
		db.getStatement( "INSERT INTO CITY VALUES( 'Lisboa', 'PT' )" ).executeUpdate();
		db.getStatement( "INSERT INTO CITY VALUES( 'Porto', 'PT' )" ).executeUpdate();
		// The trailing argument fills the single ? placeholder, so both Lisboa and Porto are
		// printed.
		ResultSet rows = db.sql( "SELECT NAME, COUNTRY FROM CITY WHERE COUNTRY = ?", "PT" );
		while( rows.next() )
			System.out.println( rows.getString( 1 ) + " " + rows.getString( 2 ) );
		db.close();
	}
}
