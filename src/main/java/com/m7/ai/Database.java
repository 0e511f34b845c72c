/*
 * Holds one JDBC connection to an Oracle database. connect stores the URL, user and password,
 * opens the connection and can switch the session schema; the sql, sqlStatment and getStatement
 * methods then prepare statements on that shared connection. Each database method catches
 * SQLException, prints it and returns null or false instead of throwing, so callers must check
 * results.
 */
package com.m7.ai;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Database
{
	/**
	 * Runs once when the class is initialized; a missing driver is only printed, and class loading
	 * continues.
	 */
	static
	{
		// Oracle driver
		try
		{
			Class.forName( "oracle.jdbc.OracleDriver" );
		}
		catch( ClassNotFoundException e )
		{
			e.printStackTrace();
		}
	}

	private String user = "", senha = "", url = "";
	private Connection conn;

	public Database()
	{
		this.url = "";
		this.user = "";
		this.senha = "";
	}

	public Database( String url, String user, String pass )
	{
		this.url = url;
		this.user = user;
		this.senha = pass;

		// Adds the thin-driver prefix only when it is missing, so "host:1521:SID" becomes
		// "jdbc:oracle:thin:@host:1521:SID".
		if( ! this.url.startsWith( "jdbc:oracle:thin:@" ) )
		{
			StringBuffer buffer = new StringBuffer( "jdbc:oracle:thin:@" );

			buffer.append( this.url );

			this.url = buffer.toString();
		}
	}

	public boolean connect( String url, String user, String pass, String schema )
	{
		this.url = url;
		this.user = user;
		this.senha = pass;

		// Same prefixing as the constructor; the values passed here overwrite any given at
		// construction.
		if( ! this.url.startsWith( "jdbc:oracle:thin:@" ) )
		{
			StringBuffer buffer = new StringBuffer( "jdbc:oracle:thin:@" );

			buffer.append( this.url );

			this.url = buffer.toString();
		}

		try
		{
			System.out.println( "url: " + getUrl() + " user: " + getUser() + " pass: ****" + " schema: "
			        + schema );
			this.conn = DriverManager.getConnection( getUrl(), getUser(), getSenha() );
			// An empty schema keeps the user's default schema; schema must not be null.
			if( ! schema.isEmpty() )
				sqlStatment( "ALTER SESSION SET CURRENT_SCHEMA = " + schema ).executeUpdate();
			return true;
		}
		catch( SQLException ex )
		{
			ex.printStackTrace();
		}
		return false;
	}

	public void close()
	{
		try
		{
			// Needs a prior successful connect, since conn stays null until then.
			getConn().close();
		}
		catch( SQLException ex )
		{
			ex.printStackTrace();
		}
	}

	public ResultSet sql( String query )
	{
		ResultSet result = null;

		try
		{
			// Scroll-insensitive, read-only results let callers move back over rows, for example
			// last() to count them.
			PreparedStatement st = getConn().prepareStatement( query, ResultSet.TYPE_SCROLL_INSENSITIVE,
			        ResultSet.CONCUR_READ_ONLY );

			result = st.executeQuery();
		}
		catch( SQLException ex )
		{
			ex.printStackTrace();
		}

		return result;
	}

	public PreparedStatement sqlStatment( String query )
	{
		PreparedStatement st = null;

		try
		{
			st = getConn().prepareStatement( query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );
		}
		catch( SQLException ex )
		{
			ex.printStackTrace();
		}

		return st;
	}

	public ResultSet sql( String query, String... param )
	{
		ResultSet result = null;

		try
		{
			PreparedStatement st = getConn().prepareStatement( query, ResultSet.TYPE_SCROLL_INSENSITIVE,
			        ResultSet.CONCUR_READ_ONLY );

			// JDBC parameters are 1-based, so param[0] binds to the first '?'.
			for( int index = 1; index <= param.length; index++ )
				st.setObject( index, param[ index - 1 ] );

			// the statement stays open: closing it would also close the returned result set
			result = st.executeQuery();
		}

		catch( SQLException ex )
		{
			ex.printStackTrace();
		}
		return result;
	}

	public PreparedStatement getStatement( String sql )
	{
		PreparedStatement st = null;

		try
		{
			st = getConn().prepareStatement( sql );
		}
		catch( SQLException ex )
		{
			ex.printStackTrace();
		}
		return st;
	}

	public boolean isOpen()
	{

		try
		{

			// No connection yet, or an error from isClosed, both count as closed.
			if( getConn() == null || getConn().isClosed() )
				return false;
			else
				return true;

		}
		catch( SQLException e )
		{
			return false;
		}

	}

	public String getUrl()
	{
		return url;
	}

	public String getUser()
	{
		return user;
	}

	public String getSenha()
	{
		return senha;
	}

	public Connection getConn()
	{
		return conn;
	}
}
