# Shared part of the stand-ins of the load-test report tools (nsi_db_get_* in stubs/bin): the tables of a test run
# <tr> in the product's PostgreSQL database, the row filters that the tools' options give, and the two ways the
# tools answer:
#  - "--only_query 1": the SQL query itself (the server runs it), values quoted as SQL literals;
#  - otherwise: the query run through psql (pgquery.rows, values as psql variables), printed as a header line of
#    the column names then one line per row, the values separated by '|'.
# "--get_count 1" answers the number of rows instead (header "count", then the number).
#
# Tables of a test run (names as the project's own SQL has them where it names them):
#   URLTable_<tr>           (urlindex, urlname, pageindex, pageurlname)        the URLs of the scripts
#   pagetable_<tr>          (pageindex, pagename, sessionindex)                the pages, sessionindex: their script
#   transactiontable_<tr>   (transactionindex, transactionname)
#   sessiontable_<tr>       (sessionindex, sessionname)                        the scripts (sessions)
#   urlrecord_<tr>          one row per URL instance: urlindex, pageindex, sessionindex, sessioninstance, childindex,
#                           userindex, pageinstance, urlinstance, transactionindex, txinstance, starttime (ms from the
#                           run's start), responsetime (ms), status (error code, 0 = success), dnsduration,
#                           connectduration, sslhandshakeduration, writecompleteduration, firstbytercdduration,
#                           requestcompleteduration, appbytessent, appbytesrcd, and where requests carried them
#                           correlationid, dynatraceid
#   pagerecord_<tr>         one row per page instance: pageindex, sessionindex, sessioninstance, childindex, userindex,
#                           pageinstance, transactionindex, txinstance, starttime, responsetime, status, thinkduration
#   transactionrecord_<tr>  one row per transaction instance: transactionindex, sessionindex, sessioninstance,
#                           childindex, userindex, txinstance, starttime, responsetime, status
#   sessionrecord_<tr>      one row per session instance: sessionindex, sessioninstance, childindex, userindex,
#                           starttime, responsetime, status
#   errorcodes_<tr>         (objecttype, errorcode, errorname)
# Object types (--object): 0 URL (the default), 1 page, 2 transaction, 3 session.
# A name given twice counts with its first value. Options the tables have no data for are taken and ignored:
# --location, --access, --browser, --wanenv, --generatorid, --fields, --order, --phaseidx, --resptimeqmode,
# --responsetime and the time window --abs_starttime/--abs_endtime (the records keep times from the run's start).
import os
import re
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import pgquery  # noqa: E402

OBJECTS = {
    0: dict(record="urlrecord", index="urlindex", names="URLTable", name="urlname", label="urlIndex",
            cols={"urlindex", "pageindex", "sessionindex", "sessioninstance", "childindex", "userindex",
                  "pageinstance", "urlinstance", "transactionindex", "txinstance"}),
    1: dict(record="pagerecord", index="pageindex", names="pagetable", name="pagename", label="pageIndex",
            cols={"pageindex", "sessionindex", "sessioninstance", "childindex", "userindex", "pageinstance",
                  "transactionindex", "txinstance"}),
    2: dict(record="transactionrecord", index="transactionindex", names="transactiontable", name="transactionname",
            label="transactionIndex",
            cols={"transactionindex", "sessionindex", "sessioninstance", "childindex", "userindex", "txinstance"}),
    3: dict(record="sessionrecord", index="sessionindex", names="sessiontable", name="sessionname",
            label="sessionIndex", cols={"sessionindex", "sessioninstance", "childindex", "userindex"}),
}

# option -> record column it selects on (numbers)
NUMBER_FILTERS = [
    (("urlidx",), "urlindex"), (("pageidx",), "pageindex"), (("transidx",), "transactionindex"),
    (("scriptidx", "sessionidx"), "sessionindex"), (("childidx", "child", "childindex"), "childindex"),
    (("sessioninst", "sessionid", "session_instance"), "sessioninstance"),
    (("pageinst", "pageinstance"), "pageinstance"), (("txinst",), "txinstance"), (("urlinstance",), "urlinstance"),
    (("userindex", "user"), "userindex"),
]


def options(argv=None):
    """The "--name value" options; the first value of a name that is given more than once counts."""
    return pgquery.opts(argv, first=True)


def fail(message):
    print(message)
    sys.exit(1)


def number(o, name, default=None):
    value = o.get(name, "")
    if value == "":
        return default
    if not re.fullmatch(r"-?\d+", value):
        fail("Invalid value of --%s: %s" % (name, value))
    return int(value)


def testrun(o):
    tr = number(o, "testrun")
    if tr is None:
        fail("Test run number is not given (--testrun)")
    return tr


class Query:
    """An SQL text with its values (psql variables :'v1' ...) built up piece by piece."""

    def __init__(self):
        self.values = {}

    def value(self, v):
        name = "v%d" % (len(self.values) + 1)
        self.values[name] = str(v)
        return ":'%s'" % name


def row_filters(q, o, obj, alias="r"):
    """The WHERE conditions of the options on the record rows of the object type."""
    info = OBJECTS[obj]
    where = []
    for names, column in NUMBER_FILTERS:
        if column not in info["cols"]:
            continue
        for name in names:
            value = number(o, name)
            if value is not None:
                where.append("%s.%s = %s::int" % (alias, column, q.value(value)))
                break
    oid = number(o, "object_id")
    if oid is not None:
        where.append("%s.%s = %s::int" % (alias, info["index"], q.value(oid)))
    status = number(o, "status")
    if status is not None and status != -2:
        where.append("%s.status <> 0" % alias if status == -1 else "%s.status = %s::int" % (alias, q.value(status)))
    tr = o["testrun"]
    if o.get("script") and "sessionindex" in info["cols"]:
        where.append("%s.sessionindex IN (SELECT sessionindex FROM sessiontable_%d WHERE sessionname = %s)"
                     % (alias, tr, q.value(o["script"])))
    if o.get("page") and "pageindex" in info["cols"]:
        where.append("%s.pageindex IN (SELECT pageindex FROM pagetable_%d WHERE pagename = %s)"
                     % (alias, tr, q.value(o["page"])))
    if o.get("trans") and "transactionindex" in info["cols"]:
        where.append("%s.transactionindex IN (SELECT transactionindex FROM transactiontable_%d WHERE transactionname = %s)"
                     % (alias, tr, q.value(o["trans"])))
    if o.get("url") and "urlindex" in info["cols"]:
        url = o["url"].replace("\\=\\", "=").replace("\\&\\", "&")
        where.append("%s.urlindex IN (SELECT urlindex FROM URLTable_%d WHERE urlname = %s)" % (alias, tr, q.value(url)))
    return where


def where_text(conditions):
    return (" WHERE " + " AND ".join(conditions)) if conditions else ""


def page(o, q):
    """" LIMIT ... OFFSET ..." of the options."""
    text = ""
    limit = number(o, "limit")
    offset = number(o, "offset")
    if limit is not None and limit >= 0:
        text += " LIMIT %s::int" % q.value(limit)
    if offset is not None and offset > 0:
        text += " OFFSET %s::int" % q.value(offset)
    return text


def literal(value):
    return "'" + value.replace("'", "''") + "'"


def select(pairs):
    """The select list of (expression, column label) pairs, and the labels."""
    return ", ".join('%s AS "%s"' % (expr, label) for expr, label in pairs), [label for _, label in pairs]


def object_type(o, default=None):
    obj = number(o, "object", default)
    if obj not in OBJECTS:
        fail("Invalid object type (--object): %s" % o.get("object", ""))
    return obj


def answer(o, q, sql, columns, paged_sql=""):
    """Prints the query (--only_query 1) or its result; with --get_count 1 the number of rows instead."""
    if o.get("get_count") == "1":
        sql = "SELECT count(*) AS count FROM (%s) AS counted" % sql
        columns = ["count"]
    else:
        sql = sql + paged_sql
    if o.get("only_query") == "1":
        print(re.sub(r":'(v\d+)'", lambda m: literal(q.values[m.group(1)]), sql) + ";")
        return
    found = pgquery.rows(sql + ";", **q.values)
    print("|".join(columns))
    for row in found:
        print("|".join(row))
