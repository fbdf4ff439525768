#!/usr/bin/env python3
# Stand-in for the railway inspection web service, which is not available.
# Python 3 standard library only; all data is kept in memory and lost on exit.
#
# Start: python3 stubs/service/service.py PORT VERSION [TODAY]
#   PORT    port to listen on at 127.0.0.1
#   VERSION the current app version; older versions are offered a download
#   TODAY   optional, yyyy-MM-dd: the date CheckServerDate compares against (default: the real date)
#
# POST /<method> with a JSON body answers {"<result key>": value}; unknown methods get 404.
# GET /download/app.apk serves the update file, GET /state the stored users and inspections.
import datetime
import io
import json
import os
import signal
import sys
import threading
import xml.etree.ElementTree as ET
import zipfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

TYPES = ("CrewLobby", "PantryCar", "PowerCar", "RunningRoom", "BrakeVan",
         "FootPlate", "LC", "CoachingDepot", "Station")
REG_KEYS = ("pUserName", "pPassword", "pMobileNo", "pRoleId", "pEmailId", "pRegDate",
            "pDesignationId", "pCounsellorId", "pDivisionId")

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "items.json")) as f:
    ITEMS = json.load(f)

LOCK = threading.Lock()
USERS = []         # registration fields as sent, plus UserId
INSPECTIONS = {}   # InspId -> inspection
VERSION = 0
TODAY = None       # CheckServerDate's today; None means the real date
APK = b""


def make_apk(version):
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w") as z:
        z.writestr("README.txt", "Stand-in update package, version %d\n" % version)
    return buf.getvalue()


def get_item_list(body, host):
    return ITEMS


def insert_registration(body, host):
    data = body["postRegistrationData"]
    email = str(data["pEmailId"]).strip().lower()
    with LOCK:
        if any(str(u["pEmailId"]).strip().lower() == email for u in USERS):
            return "User already registered with this email id"
        user = {"UserId": str(len(USERS) + 1)}
        user.update((k, data[k]) for k in REG_KEYS)
        USERS.append(user)
    return "User insterted successfully"


def get_user_login(body, host):
    data = body["postGetUserLoginData"]
    email = str(data["pEmailId"]).strip().lower()
    with LOCK:
        for u in USERS:
            if str(u["pEmailId"]).strip().lower() == email and u["pPassword"] == data["pPassword"]:
                return [{"UserId": u["UserId"], "UserName": u["pUserName"],
                         "RoleId": u["pRoleId"], "DesignationId": u["pDesignationId"],
                         "CounsellorId": u["pCounsellorId"], "DivisionId": u["pDivisionId"]}]
    return "No data available"


def get_app_version(body, host):
    if int(body["appVersionData"]["pVersion"]) >= VERSION:
        return "No updates available"
    return "http://%s/download/app.apk" % host


def check_server_date(body, host):
    date = datetime.datetime.strptime(body["pDate"], "%Y-%m-%d").date()
    today = TODAY or datetime.date.today()
    return "Current" if date == today else "Past" if date < today else "Future"


def insert_insp(kind, body, host):
    data = body["post%sInspData" % kind]
    with LOCK:
        insp_id = str(len(INSPECTIONS) + 1)
        insp = {"InspId": insp_id, "InspCode": "%s-%04d" % (kind.upper(), int(insp_id)),
                "Type": kind, "IsFinal": "N", "Answers": {}}
        insp.update((k, data[k]) for k in
                    ("InspDate", "UserId", "Latitude", "Longitude", "GeoAddress", "Remarks"))
        INSPECTIONS[insp_id] = insp
    return "Inspection insterted successfully:%s:%s" % (insp["InspCode"], insp_id)


def update_insp(kind, body, host):
    data = body["post%sInspData" % kind]
    try:
        tables = ET.fromstring(data["pXml"]).findall("Table")
    except ET.ParseError:
        return "Invalid inspection XML"
    with LOCK:
        found = [INSPECTIONS.get((t.findtext("InspId") or "").strip()) for t in tables]
        if not found or any(i is None or i["Type"] != kind for i in found):
            return "Inspection not found"
        if any(i["IsFinal"] == "Y" for i in found):
            return "Inspection already final saved"
        for insp, table in zip(found, tables):
            insp["Answers"].update((c.tag, c.text or "") for c in table if c.tag != "InspId")
            insp["IsFinal"] = "Y" if data["IsFinal"] == "Y" else "N"
            insp["Remarks"] = data["Remarks"]
            insp["UpdatedBy"] = data["UserId"]
    return "Inspection updated successfully"


# method name -> (result key, handler)
METHODS = {
    "GetItemList": ("GetItemListResult", get_item_list),
    "InsertRegistration": ("InsertRegistrationResult", insert_registration),
    "GetUserLogin": ("GetUserLoginResult", get_user_login),
    "MM74y5St3biCFgs8S32HuQ": ("GetAppVersionResult", get_app_version),
    "CheckServerDate": ("CheckServerDateResult", check_server_date),
}
for _kind in TYPES:
    METHODS["Insert%sInsp" % _kind] = ("Insert%sInspResult" % _kind,
                                       lambda b, h, k=_kind: insert_insp(k, b, h))
    METHODS["Update%sInsp" % _kind] = ("Update%sInspResult" % _kind,
                                       lambda b, h, k=_kind: update_insp(k, b, h))


class Handler(BaseHTTPRequestHandler):
    def log_message(self, fmt, *args):
        pass

    def send(self, code, data, ctype):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_json(self, code, obj):
        self.send(code, json.dumps(obj).encode("utf-8"), "application/json; charset=utf-8")

    def send_text(self, code, text):
        self.send(code, text.encode("utf-8"), "text/plain; charset=utf-8")

    def do_GET(self):
        if self.path == "/state":
            with LOCK:
                self.send_json(200, {"users": USERS, "inspections": list(INSPECTIONS.values())})
        elif self.path == "/download/app.apk":
            self.send(200, APK, "application/vnd.android.package-archive")
        else:
            self.send_text(404, "Not found")

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        method = METHODS.get(self.path.lstrip("/"))
        if method is None:
            self.send_text(404, "Unknown method")
            return
        host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_address[1]
        try:
            body = json.loads(raw.decode("utf-8")) if raw.strip() else {}
            result = method[1](body, host)
        except (ValueError, KeyError, TypeError, AttributeError):
            self.send_text(400, "Bad request")
            return
        self.send_json(200, {method[0]: result})


def main():
    global VERSION, APK, TODAY
    if len(sys.argv) not in (3, 4):
        sys.exit("usage: service.py PORT VERSION [TODAY]")
    port, VERSION = int(sys.argv[1]), int(sys.argv[2])
    if len(sys.argv) == 4:
        TODAY = datetime.datetime.strptime(sys.argv[3], "%Y-%m-%d").date()
    APK = make_apk(VERSION)
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    print("inspection service stand-in on http://127.0.0.1:%d/ (version %d)" % (port, VERSION),
          flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
