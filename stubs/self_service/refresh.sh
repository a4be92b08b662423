#!/bin/bash
# Stand-in for the self-service host's health script (refresh.sh JSON): answers the status of
# the cluster, node or pod named in the request, as statusCode 200 and responseJson with one
# entry (status 1 running, 5 stopped, 2 when the stand-in does not know the pod).
. "$(dirname "$0")/common.sh"
req="$1"
stack=$(field k8sStack "$req")
cluster=$(field clusterName "$req")
status=1
if [ "$stack" = pod ]; then
  pod=$(lower "$(field accountName "$req")-$(field projectName "$req")")
  case "$(cat "$STATE_DIR/pods/$pod" 2>/dev/null)" in
    RunningReady) status=1 ;;
    Stopped) status=5 ;;
    *) status=2 ;;
  esac
fi
printf '{"statusCode":200,"message":"ok","responseJson":[{"clusterName":"%s","status":%s}]}\n' "$cluster" "$status"
