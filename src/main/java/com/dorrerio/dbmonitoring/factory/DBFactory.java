package com.dorrerio.dbmonitoring.factory;

import com.dorrerio.dbmonitoring.businesslogic.Database;
import com.dorrerio.dbmonitoring.businesslogic.MSSQL;
import com.dorrerio.dbmonitoring.businesslogic.ORACLE;
import com.dorrerio.dbmonitoring.businesslogic.POSTGRES;

public class DBFactory {
 
	// Class can initialize in own class only
	private DBFactory(){}
	 
	/*
	 * It will return the instance of the respective class for MSSQL/Oracle/Postgres, or null for any other type
	 */
	public static Database factoryMethod(String monitoringDB){
		// Matching is exact and case-sensitive, so "mssql" returns null. A null monitoringDB
		// throws NullPointerException instead of returning null.
		if(monitoringDB.equals("MSSQL")){
			return MSSQL.factoryMethod();
		}else if(monitoringDB.equals("ORACLE")){
			return ORACLE.factoryMethod();
		}else if(monitoringDB.equals("POSTGRES")){
			return POSTGRES.factoryMethod();
		}
		else{
			return null;
		}
	}
}
