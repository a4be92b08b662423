#!/bin/sh
# Stand-in for the product's havoc manager (nh_manager.sh), which applies, stops and runs havocs and scenarios on
# the target machines: a server that commands other machines. It applies nothing: it records each request, one line
# of its arguments, in ${TMPDIR:-/tmp}/nh_manager.log and answers "SUCCESS|<run number>", the run number being the
# count of requests recorded so far. The start (mvn jetty:run) finds it through the setting dashboard.binPath.
# Asked to run a scenario (-o 3 -n <scenario> -T <seconds from now> -U <user>), it writes the run's records to the
# config DB (dashboard.mongo.uri, database config_db), as the scenario report reads them: the scenario's next run
# number as lastRunNo of its document in scenariodetails, and to havocdetails a copy of each of the scenario's
# havocs of run 0 with runTime.runNo that number, status 3 (completed; 99 when the havoc is disabled), appliedBy the
# user, and injectionTime from now plus the seconds and the havoc's delay to the end of its duration; it answers
# "SUCCESS|<that run number>". It runs Debian's python3 with python3-pymongo.
log="${TMPDIR:-/tmp}/nh_manager.log"
echo "$*" >> "$log"
case " $* " in
  *" -o 3 "*" -T "*) exec /usr/bin/python3 - "$@" <<'EOF'
import os, sys, time, pymongo
arg = lambda flag: sys.argv[sys.argv.index(flag) + 1]
db = pymongo.MongoClient(os.environ.get("DASHBOARD_MONGO_URI", "mongodb://127.0.0.1:27027")).config_db
name, now = arg("-n"), int(time.time() * 1000) + 1000 * int(arg("-T") or 0)
run = (db.scenariodetails.find_one({"scenarioName": name}) or {}).get("lastRunNo", 0) + 1
for havoc in list(db.havocdetails.find({"scenarioName": name, "runTime.runNo": 0})):
    del havoc["_id"]
    start, duration = now + 1000 * havoc["injectionTime"].get("delay", 0), havoc.get("duration", {})
    havoc["injectionTime"].update(startTS=start, endTS=start + 1000 * sum(duration.get(k, 0) for k in ("rampUp", "stability", "rampDown")))
    havoc["runTime"].update(runNo=run, status=3 if havoc.get("enable", True) else 99, appliedBy=arg("-U"))
    db.havocdetails.insert_one(havoc)
db.scenariodetails.update_one({"scenarioName": name}, {"$set": {"lastRunNo": run}})
print("SUCCESS|%d" % run)
EOF
  ;;
esac
echo "SUCCESS|$(wc -l < "$log" | tr -d ' ')"
