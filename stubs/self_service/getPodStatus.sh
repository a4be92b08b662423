#!/bin/bash
# Stand-in for the self-service host's pod status script (getPodStatus.sh CLUSTER NAMESPACE):
# prints the state myschema.sh recorded for the pod of that namespace (RunningReady, Stopped),
# or Unknown.
. "$(dirname "$0")/common.sh"
if [ -f "$STATE_DIR/pods/$2" ]; then cat "$STATE_DIR/pods/$2"; else echo Unknown; fi
