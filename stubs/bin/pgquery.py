# Shared part of the stand-ins of the product's query tools (stubs/bin): runs SQL on the product's
# PostgreSQL database of the server's settings (DASHBOARD_DB_URL / _USER / _PASSWORD, which CmdExec
# hands on) through psql, the values given as psql variables (:'name' for a value, :"name" for a
# table name), and reads "--name value" options.
import os
import subprocess
import sys


def rows(sql, **values):
    """The rows of the query, each a list of strings; exits with psql's message when it fails."""
    url = os.environ.get("DASHBOARD_DB_URL", "jdbc:postgresql://127.0.0.1:5432/dashboard")
    command = ["psql", "-X", "-q", "-A", "-t", "-F", "\x1f", "-v", "ON_ERROR_STOP=1",
               "-d", url[len("jdbc:"):] if url.startswith("jdbc:") else url]
    if os.environ.get("DASHBOARD_DB_USER"):
        command += ["-U", os.environ["DASHBOARD_DB_USER"]]
    for name, value in values.items():
        command += ["-v", "%s=%s" % (name, value)]
    env = dict(os.environ, PGPASSWORD=os.environ.get("DASHBOARD_DB_PASSWORD", ""))
    done = subprocess.run(command, input=sql, capture_output=True, text=True, env=env)
    if done.returncode != 0:
        sys.stdout.write(done.stderr)
        sys.exit(1)
    return [line.split("\x1f") for line in done.stdout.splitlines() if line]


def opts(argv=None, first=False):
    """The "--name value" options of the command line as a dict (a flag without a value maps to ""); with first, the
    first value of a name given more than once counts, else the last."""
    argv = sys.argv[1:] if argv is None else argv
    found = {}
    i = 0
    while i < len(argv):
        if argv[i].startswith("-"):
            name = argv[i].lstrip("-")
            value = ""
            if i + 1 < len(argv) and not argv[i + 1].startswith("--"):
                value = argv[i + 1]
                i += 1
            if not (first and name in found):
                found[name] = value
        i += 1
    return found
