// Stand-in for Oracle Database and its thin driver, for the tests and the example: each address
// is an in-memory H2 database in Oracle mode; ALTER SESSION SET CURRENT_SCHEMA becomes SET SCHEMA.
package oracle.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriver implements Driver
{
	private static final String PREFIX = "jdbc:oracle:thin:@";

	static
	{
		try
		{
			DriverManager.registerDriver( new OracleDriver() );
		}
		catch( SQLException e )
		{
			throw new ExceptionInInitializerError( e );
		}
	}

	public Connection connect( String url, Properties info ) throws SQLException
	{
		if( ! acceptsURL( url ) )
			return null;
		// Unlike Oracle's thin driver, which reaches a database server over the network, this
		// opens an H2 database in memory named by the address text, kept alive until the JVM
		// exits.
		Connection h2 = DriverManager.getConnection(
		        "jdbc:h2:mem:" + url.substring( PREFIX.length() ) + ";MODE=Oracle;DB_CLOSE_DELAY=-1", info );
		InvocationHandler handler = ( proxy, method, args ) ->
		{
			if( method.getName().equals( "prepareStatement" ) )
				args[ 0 ] = ( (String) args[ 0 ] ).replace( "ALTER SESSION SET CURRENT_SCHEMA =", "SET SCHEMA" );
			try
			{
				return method.invoke( h2, args );
			}
			catch( InvocationTargetException e )
			{
				throw e.getCause();
			}
		};
		return (Connection) Proxy.newProxyInstance( OracleDriver.class.getClassLoader(), new Class[] { Connection.class },
		        handler );
	}

	public boolean acceptsURL( String url )
	{
		return url.startsWith( PREFIX );
	}

	public DriverPropertyInfo[] getPropertyInfo( String url, Properties info )
	{
		return new DriverPropertyInfo[ 0 ];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}
