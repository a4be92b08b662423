-- Tables of the DB monitoring jobs of one test run (psql -v tr=<test run> -f dbmon_tables.sql), which the
-- monitoring agent fills and the queries of work/webapps/UnifiedDashboard/config/dbMonitoringQueries.json and the
-- table files of this folder read. timestamp (and a deadlock's creationdate) is seconds from the test run's start
-- (.cav_epoch.diff of the run); each stat table's rows are tied by (serialno, timestamp) to a row of its parent
-- table, which names the monitored source (globalid) of dbsourcemeta. Times in varchar columns are epoch seconds,
-- durations micro seconds.
CREATE TABLE IF NOT EXISTS dbsourcemeta_:tr (globalid bigint PRIMARY KEY, servername varchar(256), dbmsid bigint, tiername varchar(256));
CREATE TABLE IF NOT EXISTS parentexecutionstat_:tr (serialno bigint, timestamp bigint, globalid bigint);
CREATE TABLE IF NOT EXISTS parentsessionstat_:tr (serialno bigint, timestamp bigint, globalid bigint);
CREATE TABLE IF NOT EXISTS parentblockingstat_:tr (serialno bigint, timestamp bigint, globalid bigint);
CREATE TABLE IF NOT EXISTS parentwaitstat_:tr (serialno bigint, timestamp bigint, globalid bigint);
CREATE TABLE IF NOT EXISTS parentsessionwaitstat_:tr (serialno bigint, timestamp bigint, globalid bigint);
CREATE TABLE IF NOT EXISTS parentservicestat_:tr (serialno bigint, timestamp bigint, globalid bigint);
CREATE TABLE IF NOT EXISTS parentjobstat_:tr (serialno bigint, timestamp bigint, globalid bigint);
CREATE TABLE IF NOT EXISTS parentjobhistorystat_:tr (serialno bigint, timestamp bigint, globalid bigint);
CREATE TABLE IF NOT EXISTS parenttempdbstat_:tr (serialno bigint, timestamp bigint, globalid bigint);
CREATE TABLE IF NOT EXISTS parentlockstat_:tr (serialno bigint, timestamp bigint, globalid bigint);
CREATE TABLE IF NOT EXISTS parentiobyfilestat_:tr (serialno bigint, timestamp bigint, globalid bigint);
CREATE TABLE IF NOT EXISTS parentdeadlockstat_:tr (serialno bigint, timestamp bigint, globalid bigint);
CREATE TABLE IF NOT EXISTS parentconnectionstat_:tr (serialno bigint, timestamp bigint, globalid bigint);
CREATE TABLE IF NOT EXISTS mssqlexecutionstat_:tr (serialno bigint, timestamp bigint, sqlhandle varchar(256), planhandle varchar(256),
  sqlquery text, databasename varchar(256), creationtime varchar(32), lastexecutiontime varchar(32), totalexecutioncount bigint,
  totalworkertime bigint, totalelapsedtime bigint, totalphysicalreads bigint, totallogicalreads bigint, totallogicalwrites bigint,
  totalclrtime bigint, totalwaittime bigint, startoffset bigint, endoffset bigint);
CREATE TABLE IF NOT EXISTS postgresexecutionstat_:tr (serialno bigint, timestamp bigint, queryid bigint, userid bigint, sqlquery text,
  databasename varchar(256), calls bigint, totaltime double precision, rows bigint, sharedblkshit bigint, sharedblksread bigint);
CREATE TABLE IF NOT EXISTS mssqlsessionstat_:tr (serialno bigint, timestamp bigint, sessionid bigint, status varchar(64), blockedby bigint,
  command varchar(256), databasename varchar(256), login varchar(256), programname varchar(256), hostname varchar(256),
  hostprocess bigint, totalcpu bigint, totalio bigint, memory bigint, reads bigint, writes bigint, logicalreads bigint,
  currentwaittime bigint, lastwaittype varchar(256), lastwaitresource varchar(256), lastbatchtime varchar(32), logintime varchar(32),
  opentranscount bigint, sqlhandle varchar(256), planhandle varchar(256), sqlquery text, startoffset bigint, netaddress varchar(64));
CREATE TABLE IF NOT EXISTS postgressessionstat_:tr (serialno bigint, timestamp bigint, sessionid bigint, cputime bigint);
CREATE TABLE IF NOT EXISTS mssqlblockingstat_:tr (serialno bigint, timestamp bigint, sessionid bigint, blockingsessionid bigint, waittime bigint,
  waittype varchar(256), waitresource varchar(256), command varchar(256), loginname varchar(256), programname varchar(256),
  hostname varchar(256), hostprocess varchar(64), status varchar(64), databasename varchar(256), physicalio bigint, cputime bigint, query text);
CREATE TABLE IF NOT EXISTS mssqlwaitstat_:tr (serialno bigint, timestamp bigint, waittype varchar(256), category varchar(256),
  waitingtaskscount bigint, waittime bigint, maxwaittime bigint, signalwaittime bigint);
CREATE TABLE IF NOT EXISTS mssqlsessionwaitstat_:tr (serialno bigint, timestamp bigint, sessionid bigint, waittype varchar(256),
  waitcategory varchar(256), waitingtaskscount bigint, waittimems bigint, maxwaittimems bigint, signalwaittimems bigint);
CREATE TABLE IF NOT EXISTS mssqlservicestat_:tr (serialno bigint, timestamp bigint, servicename varchar(256), starttype integer,
  starttypedesc varchar(64), status integer, statusdesc varchar(64), processid bigint, laststartuptime varchar(32), serviceaccount varchar(256));
CREATE TABLE IF NOT EXISTS mssqljobstat_:tr (serialno bigint, timestamp bigint, jobid varchar(64), jobname varchar(256), jobcategory varchar(256),
  enabled varchar(8), lastrunoutcome smallint, currentstatus smallint, sessionid bigint, lastrundate varchar(32), lastrunfinish varchar(32),
  currentduration bigint, lastrunduration bigint, nextruntime varchar(32), description text);
CREATE TABLE IF NOT EXISTS mssqljobhistorystat_:tr (serialno bigint, timestamp bigint, jobid varchar(64), jobname varchar(256), stepid bigint,
  stepname varchar(256), message text, rundate varchar(32), runduration varchar(32), runstatus integer, retryattempt integer);
CREATE TABLE IF NOT EXISTS mssqltempdbstat_:tr (serialno bigint, timestamp bigint, sessionid bigint, internalobjectspace numeric,
  userobjectspace numeric, totalspacemb numeric, hostname varchar(256), programname varchar(256), loginname varchar(256), status varchar(64),
  waittype varchar(256), waittimems bigint, sqlquery text);
CREATE TABLE IF NOT EXISTS mssqllockstat_:tr (serialno bigint, timestamp bigint, sessionid bigint, databasename varchar(256), requestcount bigint,
  locktype varchar(64), requestmode varchar(64), requeststatus varchar(64), loginname varchar(256));
CREATE TABLE IF NOT EXISTS mssqliobyfilestat_:tr (serialno bigint, timestamp bigint, databasename varchar(256), filename varchar(1024),
  filetype varchar(64), totalio numeric, kbread numeric, kbwritten numeric, kbondisk numeric, totalwaittime bigint, readwaittime bigint,
  writewaittime bigint);
CREATE TABLE IF NOT EXISTS mssqldeadlockstat_:tr (serialno bigint, timestamp bigint, name varchar(256), creationdate bigint, plan text,
  eventtime varchar(32));
CREATE TABLE IF NOT EXISTS mssqlconnectionstat_:tr (serialno bigint, timestamp bigint, dbname varchar(256), status varchar(64),
  hostname varchar(256), loginname varchar(256), lastwaittype varchar(256), waittime bigint, cpu bigint, physicalio bigint,
  logintime varchar(32), lastbatchtime varchar(32), sqlhandle varchar(256), sqlquery text);
CREATE TABLE IF NOT EXISTS mssqlqueryplan_:tr (globalid bigint, planhandle varchar(256), startoffset bigint, queryplan text, actualplan text);
