#!/bin/bash
# Stand-in for the self-service host's deployment script (myschema.sh). The real script drives
# Kubernetes and the cloud; this one records each requested pod operation in its state directory
# and answers, as the last line of output, the JSON the dashboard reads: statusCode, message,
# podName, podDns and, for upgrades, responseJson with one entry per pod.
. "$(dirname "$0")/common.sh"
req="$1"
op=$(field operation "$req")
cluster=$(field clusterName "$req")
pod=$(field podName "$req")
[ -z "$pod" ] && pod=$(lower "$(field accountName "$req")-$(field projectName "$req")")

answer() { # statusCode message [extra json]
  printf '{"statusCode":%s,"message":"%s","detailMessage":"%s"%s}\n' "$1" "$2" "$2" "$3"
}

case "$op" in
  createPod|startPod|restartPod|addRobo|podMigration)
    echo RunningReady > "$STATE_DIR/pods/$pod"
    answer 200 "$op done" ",\"podName\":\"$pod\",\"podDns\":\"$pod.$cluster.local\"" ;;
  stopPod)
    [ -f "$STATE_DIR/pods/$pod" ] || { answer 404 "pod $pod not found"; exit 1; }
    echo Stopped > "$STATE_DIR/pods/$pod"
    answer 200 "$op done" ",\"podName\":\"$pod\"" ;;
  deletePod)
    [ -f "$STATE_DIR/pods/$pod" ] || { answer 404 "pod $pod not found"; exit 1; }
    rm -f "$STATE_DIR/pods/$pod"
    answer 200 "$op done" ",\"podName\":\"$pod\"" ;;
  upgradePod|upgradeAllPods)
    list=""
    for f in "$STATE_DIR"/pods/*; do
      [ -f "$f" ] || continue
      name=$(basename "$f")
      [ "$op" = upgradePod ] && [ "$name" != "$pod" ] && continue
      list="$list${list:+,}{\"podname\":\"$name\",\"status\":1,\"clusterName\":\"$cluster\",\"currbuild\":\"$(field dockerImageVersion "$req")\"}"
    done
    answer 200 "$op done" ",\"responseJson\":[$list]" ;;
  "")
    answer 400 "no operation given"; exit 1 ;;
  *)
    answer 200 "$op done" ;;
esac
