#!/bin/sh
# Stand-in for the product's havoc manager (nh_manager.sh), which applies, stops and runs havocs and scenarios on
# the target machines: a server that commands other machines. It applies nothing: it records each request, one line
# of its arguments, in ${TMPDIR:-/tmp}/nh_manager.log and answers "SUCCESS|<run number>", the run number being the
# count of requests recorded so far. The start (mvn jetty:run) finds it through the setting dashboard.binPath.
log="${TMPDIR:-/tmp}/nh_manager.log"
echo "$*" >> "$log"
echo "SUCCESS|$(wc -l < "$log" | tr -d ' ')"
