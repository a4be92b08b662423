# Shared by the self-service host stand-ins: reads fields of the JSON request passed as $1 and
# keeps the state of the pods it "runs" (one file per pod holding its state) in a directory.
STATE_DIR="${SELF_SERVICE_STATE_DIR:-${TMPDIR:-/tmp}/self_service_state}"
mkdir -p "$STATE_DIR/pods"

# field NAME JSON: the value of a string or number field, empty when absent.
field() {
  printf '%s' "$2" | grep -o "\"$1\" *: *\(\"[^\"]*\"\|[0-9-]*\)" | head -1 | sed 's/^[^:]*: *//; s/^"//; s/"$//'
}

lower() {
  printf '%s' "$1" | tr '[:upper:]' '[:lower:]'
}
