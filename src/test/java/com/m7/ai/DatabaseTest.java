/*
 * Exercises Database against the stub Oracle driver: one test runs DDL, inserts, plain and
 * parameterised queries and then close; the other checks URL handling, schema selection and a
 * failed login.
 */
package com.m7.ai;

import static org.junit.Assert.*;

import java.sql.ResultSet;

import org.junit.Test;

public class DatabaseTest
{
	@Test
	public void statementsAndQueries() throws Exception
	{
		Database db = new Database();
		assertTrue( db.connect( "test:1521/XE", "scott", "tiger", "" ) );
		db.getStatement( "CREATE TABLE T( ID INT, NAME VARCHAR2( 9 ) )" ).execute();
		db.sqlStatment( "INSERT INTO T VALUES( 1, 'a' )" ).executeUpdate();
		db.sqlStatment( "INSERT INTO T VALUES( 2, 'b' )" ).executeUpdate();
		ResultSet all = db.sql( "SELECT ID FROM T ORDER BY ID" );
		// last() succeeds only on a scrollable result, so this expects sql() to return one,
		// positioned on ID 2.
		assertTrue( all.last() );
		assertEquals( 2, all.getInt( 1 ) );
		ResultSet one = db.sql( "SELECT ID FROM T WHERE NAME = ?", "a" );
		assertTrue( one.next() );
		assertEquals( 1, one.getInt( 1 ) );
		assertFalse( one.next() );
		assertTrue( db.isOpen() );
		db.close();
		assertFalse( db.isOpen() );
	}

	@Test
	public void connecting() throws Exception
	{
		Database admin = new Database();
		assertTrue( admin.connect( "jdbc:oracle:thin:@hr:1521/XE", "scott", "tiger", "" ) );
		assertEquals( "jdbc:oracle:thin:@hr:1521/XE", admin.getUrl() );
		admin.getStatement( "CREATE SCHEMA HR" ).execute();
		admin.getStatement( "CREATE TABLE HR.JOBS( ID INT )" ).execute();
		Database hr = new Database();
		// Same address as admin's, so both share one in-memory database, and the fourth argument
		// must make the unqualified JOBS resolve to HR.JOBS.
		assertTrue( hr.connect( "hr:1521/XE", "scott", "tiger", "hr" ) );
		assertNotNull( hr.sql( "SELECT ID FROM JOBS" ) );
		// A bad password is expected to give false rather than throw.
		assertFalse( new Database().connect( "hr:1521/XE", "scott", "wrong", "" ) );
	}
}
